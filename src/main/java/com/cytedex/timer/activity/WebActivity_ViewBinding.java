package com.cytedex.timer.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.droidlover.xstatecontroller.XStateController;

import com.cytedex.timer.R;

import d.c_2;

/**
 * Binds the web view and content layout fields of the given activity. Neither view gets a click
 * listener.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webView = c_2.c(source, R.id.web_view, "field 'webView'", WebView.class);
    target.contentLayout = c_2.c(source, R.id.content_layout, "field 'contentLayout'", XStateController.class);
  }
}
