/*
 * Checks the library bridge's dispatch of one batch of page messages. A named handler gets its
 * message, and a message for an unregistered name goes to the default handler. An answer with a
 * responseId reaches the callback that callHandler registered.
 */
package com.github.lzyzsd.jsbridge;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    @Test
    public void pageMessagesReachHandlersAndAnswersReachCallbacks() {
        BridgeWebView webView = new BridgeWebView(ApplicationProvider.getApplicationContext());
        List<String> seen = new ArrayList<>();
        webView.registerHandler("exercisData", (data, function) -> seen.add("exercisData:" + data));
        webView.setDefaultHandler((data, function) -> seen.add("default:" + data));
        // This native call is expected to carry the id native_cb_1, the responseId used by the
        // answers below.
        webView.callHandler("onBack", "", data -> seen.add("answer:" + data));

        // All four messages arrive in one array and are handled in order.
        webView.handlePageMessages("["
                + "{\"handlerName\":\"exercisData\",\"data\":\"{\\\"id\\\":3}\",\"callbackId\":\"page_cb_1\"},"
                + "{\"handlerName\":\"unknown\",\"data\":\"x\"},"
                + "{\"responseId\":\"native_cb_1\",\"responseData\":\"true\"},"
                + "{\"responseId\":\"native_cb_1\",\"responseData\":\"again\"}]");

        // the answer is delivered once; a second answer with the same id is dropped
        assertEquals(List.of("exercisData:{\"id\":3}", "default:x", "answer:true"), seen);
    }
}
