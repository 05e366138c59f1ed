/*
 * Shows the web page linked from a StarInfo passed in the launching intent under here_star_info.
 * onCreate reads that extra, configures the WebView and then loads the link. The WebView gets
 * JavaScript and DOM storage, a single-column layout, and long presses handled by
 * WebViewLongClickListener. With no StarInfo, or no link URL, the view stays blank.
 */
package com.obrotia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrotia.pojo.StarInfo;

public class WebViewActivity extends Activity {
    WebView webView;
    StarInfo starInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.here_star_webview);

        // getSerializableExtra returns null when the extra is absent, and loadContent checks for
        // that.
        starInfo = (StarInfo) getIntent().getSerializableExtra("here_star_info");
        initWebView();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView_id);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webView.setLongClickable(false);
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void loadContent() {
        if (starInfo != null) {
            if (starInfo.getLinkUrl() != null) {
                WebSettings webSettings = webView.getSettings();
                // The default encoding applies to pages that do not declare one.
                webSettings.setDefaultTextEncodingName("UTF-8");
                webView.loadUrl(starInfo.getLinkUrl());
            }
        }

    }
}
