/*
 * Assigns WebActivity's WebView and XStateController content container from the given view tree,
 * throwing IllegalStateException if either id is missing or has another type. unbind clears both
 * fields and may be called only once.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.droidlover.xstatecontroller.XStateController;

import com.cytedex.timer.R;

import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind call throw.
    this.target = null;

    target.webView = null;
    target.contentLayout = null;
  }
}
