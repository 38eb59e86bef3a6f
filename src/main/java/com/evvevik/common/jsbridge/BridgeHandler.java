package com.evvevik.common.jsbridge;

import android.content.Context;

/** A native handler the page calls by name (see BridgeWebView.addHandlerLocal). */
public abstract class BridgeHandler {
    public abstract void handler(Context context, String data, CallBackFunction function);
}
