/*
 * Builds its WebView in code as the whole content view and then calls load with the extra "url".
 * Subclasses override load to rewrite the address, as PDFActivity does.
 */
package com.syvarix.dtmf_decoder;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the extra "title" in the action bar and loads the extra "url" in a WebView. */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Package-private so subclasses and tests can reach it; it is null until onCreate runs.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Pages and their redirects stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        setTitle(getIntent().getStringExtra("title"));
        // load runs only after webView exists, so an override may use webView.
        load(getIntent().getStringExtra("url"));
    }

    protected void load(String url) {
        webView.loadUrl(url);
    }
}
