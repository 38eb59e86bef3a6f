package com.evvevik.common.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's bridge web view: page and native code exchange messages through the bridge library's view;
 * handlers added here get the view's context with each message.
 */
public class BridgeWebView extends com.github.lzyzsd.jsbridge.BridgeWebView {
    private BridgeTiny bridgeTiny;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBridgeTiny(BridgeTiny tiny) {
        bridgeTiny = tiny;
    }

    public BridgeTiny getBridgeTiny() {
        return bridgeTiny;
    }

    /** A page handler written as a lambda: (context, data, answer). */
    public interface LocalHandler {
        void handler(Context context, String data, CallBackFunction function);
    }

    /** Registers a lambda handler the page calls by name; its answer goes back through the page's callback. */
    public void addHandlerLocal(String handlerName, LocalHandler handler) {
        if (handler == null) {
            return;
        }
        addHandlerLocal(handlerName, new BridgeHandler() {
            @Override
            public void handler(Context context, String data, CallBackFunction function) {
                handler.handler(context, data, function);
            }
        });
    }

    /** Registers a handler the page calls by name; its answer goes back through the page's callback. */
    public void addHandlerLocal(String handlerName, BridgeHandler handler) {
        if (handler == null) {
            return;
        }
        registerHandler(handlerName, (data, function) ->
                handler.handler(getContext(), data, answer -> {
                    if (function != null) {
                        function.onCallBack(answer);
                    }
                }));
    }
}
