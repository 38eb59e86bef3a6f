// Replacement of WsManager: one OkHttp WebSocket to a URL, reconnected after a failure or a close
// from the server (when asked to) until stopConnect; events go to the listener on the main thread.
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WsManager {
    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;
    /**
     * Here a reconnect waits 2 s more per attempt, up to 10 s, while the library steps by 10 s up
     * to 120 s.
     */
    private static final long RECONNECT_STEP_MS = 2000;
    private static final long RECONNECT_MAX_MS = 10000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean needReconnect;
    private WsStatusListener listener;
    private WebSocket webSocket;
    private int status = DISCONNECTED;
    private boolean stopped;
    private int reconnectCount;
    private final Runnable reconnect = () -> {
        if (listener != null) {
            listener.onReconnect();
        }
        connect();
    };

    private WsManager(Builder builder) {
        client = builder.client != null ? builder.client : new OkHttpClient();
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public synchronized void startConnect() {
        stopped = false;
        main.removeCallbacks(reconnect);
        connect();
    }

    public synchronized void stopConnect() {
        stopped = true;
        main.removeCallbacks(reconnect);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
        status = DISCONNECTED;
    }

    public synchronized boolean isWsConnected() {
        return status == CONNECTED;
    }

    /** False when not connected or the text cannot be queued. */
    public synchronized boolean sendMessage(String text) {
        return status == CONNECTED && webSocket.send(text);
    }

    private synchronized void connect() {
        if (stopped || status != DISCONNECTED) {
            return;
        }
        status = CONNECTING;
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new Events());
    }

    private synchronized void lost(WebSocket socket) {
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        status = DISCONNECTED;
        if (needReconnect && !stopped) {
            reconnectCount++;
            main.postDelayed(reconnect, Math.min(reconnectCount * RECONNECT_STEP_MS, RECONNECT_MAX_MS));
        }
    }

    private boolean current(WebSocket socket) {
        synchronized (this) {
            return socket == webSocket;
        }
    }

    private final class Events extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WsManager.this) {
                if (socket != webSocket) {
                    return;
                }
                status = CONNECTED;
                reconnectCount = 0;
            }
            main.post(() -> {
                if (listener != null) listener.onOpen(response);
            });
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (current(socket)) {
                main.post(() -> {
                    if (listener != null) listener.onMessage(text);
                });
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (current(socket)) {
                main.post(() -> {
                    if (listener != null) listener.onMessage(bytes);
                });
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (current(socket)) {
                socket.close(code, reason);
                main.post(() -> {
                    if (listener != null) listener.onClosing(code, reason);
                });
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (current(socket)) {
                lost(socket);
                main.post(() -> {
                    if (listener != null) listener.onClosed(code, reason);
                });
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (current(socket)) {
                lost(socket);
                main.post(() -> {
                    if (listener != null) listener.onFailure(t, response);
                });
            }
        }
    }

    public static class Builder {
        private OkHttpClient client;
        private String wsUrl;
        private boolean needReconnect = true;

        /**
         * The context is ignored here, while the library keeps it to check the network before
         * reconnecting.
         */
        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
