package com.evvevik.common.jsbridge;

import android.webkit.WebChromeClient;

/** Chrome client of a bridge web view; subclasses add titles, progress and file choosing. */
public class BridgeWebviewChromeClient extends WebChromeClient {
    protected final BridgeWebView webView;
    protected final BridgeTiny tiny;

    public BridgeWebviewChromeClient(BridgeWebView webView, BridgeTiny tiny) {
        this.webView = webView;
        this.tiny = tiny;
    }
}
