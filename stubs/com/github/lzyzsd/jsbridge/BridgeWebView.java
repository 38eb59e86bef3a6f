// Replacement of JsBridge: a WebView whose page script and native handlers exchange messages.
// The page gets window.WebViewJavascriptBridge (registerHandler, callHandler, send, init) and a
// "WebViewJavascriptBridgeReady" event. A page queues its messages and loads a "yy:" URL; the
// client then fetches the queue with evaluateJavascript. Native messages reach the page through
// WebViewJavascriptBridge._handleMessageFromNative. A message is a JSON object with handlerName,
// data and callbackId, or an answer with responseId and responseData.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SIGNAL_SCHEME = "yy:";

    private static final String PAGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},queue=[],seq=0,frame,pageDefault;"
            + "function post(m){queue.push(m);"
            + "if(!frame){frame=document.createElement('iframe');frame.style.display='none';document.documentElement.appendChild(frame);}"
            + "frame.src='" + SIGNAL_SCHEME + "//queue/'+(++seq);}"
            + "function text(d){return d===undefined||d===null||typeof d==='string'?d:JSON.stringify(d);}"
            + "var bridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:text(data)};"
            + "if(cb){var id='page_cb_'+(++seq);callbacks[id]=cb;m.callbackId=id;}post(m);},"
            + "send:function(data,cb){bridge.callHandler(null,data,cb);},"
            + "init:function(fn){pageDefault=fn;},"
            + "_fetchQueue:function(){var q=queue;queue=[];return q;},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var reply=function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:text(d)});};"
            + "var h=m.handlerName?handlers[m.handlerName]:pageDefault;if(h)h(m.data,reply);}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');ev.bridge=bridge;"
            + "document.dispatchEvent(ev);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Messages for the page held until its bridge script is installed; null once installed. */
    private List<JSONObject> pending = new ArrayList<>();
    private int callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Sends data to the page handler of that name; the page's answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String id = "native_cb_" + (++callbackSeq);
                callbacks.put(id, callBack);
                message.put("callbackId", id);
            }
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        toPage(message);
    }

    void onPageStarted() {
        if (pending == null) {
            pending = new ArrayList<>();
        }
    }

    void onPageLoaded() {
        // The page script is built into this class, while JsBridge loads its
        // WebViewJavascriptBridge.js asset at this point.
        evaluateJavascript(PAGE_SCRIPT, null);
        List<JSONObject> held = pending;
        pending = null;
        if (held != null) {
            for (JSONObject message : held) {
                toPage(message);
            }
        }
    }

    void fetchPageMessages() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", this::handlePageMessages);
    }

    /** Dispatches a JSON array of page messages: answers to their callbacks, calls to handlers. */
    void handlePageMessages(String json) {
        JSONArray messages;
        try {
            messages = new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                CallBackFunction callBack = callbacks.remove(responseId);
                if (callBack != null) {
                    callBack.onCallBack(text(message, "responseData"));
                }
                continue;
            }
            final String callbackId = message.optString("callbackId", null);
            CallBackFunction reply = data -> {
                if (callbackId != null) {
                    JSONObject answer = new JSONObject();
                    try {
                        answer.put("responseId", callbackId);
                        answer.put("responseData", data);
                    } catch (JSONException ignored) {
                        // keys are plain strings
                    }
                    toPage(answer);
                }
            };
            // A name with no registered handler falls back to defaultHandler, while JsBridge uses
            // defaultHandler only for an empty name and drops a message whose name has no handler.
            BridgeHandler handler = handlers.get(message.optString("handlerName", ""));
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                handler.handler(text(message, "data"), reply);
            }
        }
    }

    private static String text(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private void toPage(JSONObject message) {
        if (pending != null) {
            pending.add(message);
            return;
        }
        String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ")";
        post(() -> evaluateJavascript(script, null));
    }
}
