/*
 * WebViewActivity's onCreate creates webView and then calls load with the extra "url"; this
 * override turns JavaScript on and wraps that URL.
 */
package com.syvarix.dtmf_decoder;

import android.net.Uri;

/**
 * Shows the PDF at the extra "url". A WebView cannot render a PDF itself, so the PDF is loaded
 * through an online viewer page, which needs JavaScript.
 */
public class PDFActivity extends WebViewActivity {

    @Override
    protected void load(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Uri.encode percent-encodes ':' and '/', so the whole PDF address stays one query value.
        super.load("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
    }
}
