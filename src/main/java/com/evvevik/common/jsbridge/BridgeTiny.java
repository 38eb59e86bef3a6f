package com.evvevik.common.jsbridge;

/** Ties one BridgeWebView to the clients set on it; the message exchange itself runs in the view. */
public class BridgeTiny {
    private final BridgeWebView webView;

    public BridgeTiny(BridgeWebView webView) {
        this.webView = webView;
    }

    public BridgeWebView getWebView() {
        return webView;
    }
}
