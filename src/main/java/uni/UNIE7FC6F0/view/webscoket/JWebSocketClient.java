/*
 * Minimal WebSocket client that connects to the given URI using the RFC 6455 draft and only logs
 * open, message, close and error events under the JWebSocketClient tag; SocketService overrides
 * these callbacks to act on them.
 */
package uni.UNIE7FC6F0.view.webscoket;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.i("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.i("JWebSocketClient", "onError()" + "   " + ex.getLocalizedMessage());
    }
}
