// Stand-in for the maker's privacy library (not served here): shows the page at the address its
// callers put in the "BUNDLE" extra ("title", "web_url") in a WebView under a title bar.
package com.zenvivel.dtcommon.privacy;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = PageViews.bundle(this);
        webView = PageViews.webView(this, extras.getString("web_url", ""));
        setContentView(PageViews.page(this, extras.getString("title", ""), webView));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
