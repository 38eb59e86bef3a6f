package com.evvevik.common.jsbridge;

/** Web view client that passes the bridge's "yy:" signal URLs to the bridge and lets subclasses route the rest. */
public class BridgeWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {
    protected final BridgeTiny tiny;

    public BridgeWebViewClient(BridgeWebView webView, BridgeTiny tiny) {
        super(webView);
        this.tiny = tiny;
    }
}
