// Stand-in for the maker's privacy library (not served here): shows the privacy policy page, whose
// address is the manifest setting PRIVACY_POLICY_URL, in a WebView under a title bar.
package com.zenvivel.dtcommon.privacy;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = PageViews.webView(this, PageViews.metaData(this, "PRIVACY_POLICY_URL"));
        setContentView(PageViews.page(this, "隐私政策", webView));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
