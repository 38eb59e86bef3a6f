/*
 * Keeps one app-wide WebSocket connection, built with the WsManager library over OkHttp, and sends
 * outgoing text through a FIFO queue that is drained on the main thread. Callers offer messages,
 * and when the socket is connected a what=1 message wakes the handler, which sends in order and
 * parks the first message that fails so it is retried ahead of the queue. Connection events go to
 * a single SimpleWebSocketListener: the first open after start, or after disconnecting a live
 * socket, reports onReady; later opens report hasReconnect. Incoming text is forwarded unchanged.
 * init must run first, or sending, connecting and state checks do nothing.
 */
package com.evvevik.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;
import com.v.log.util.LogExtKt;

import java.util.LinkedList;
import java.util.Queue;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

public class SimpleWebSocketManager {
    /**
     * Chooses between onReady and hasReconnect on open; disconnect resets it only if the socket
     * was connected at that moment.
     */
    private boolean isFirst = true;
    private boolean isUserFinish = false;
    private static final String TAG = "SimpleWebSocketManager";
    /**
     * Replaced on each init, after the previous instance is stopped.
     */
    private static WsManager myWsManager;
    private SimpleWebSocketListener listener;
    private static SimpleWebSocketManager wsManager;
    private Context context;
    /**
     * Filled by the send methods and drained by the main-thread handler; messages wait here while
     * the socket is down.
     */
    private Queue<String> messageQueue = new LinkedList<>();
    private int reConnectNum = 0;
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        private boolean isSending = false;

        // A message that failed to send; the next drain retries it first, and the queue is not
        // polled until it goes out, which keeps the order.
        private String notSendMessage = null;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }

            if (isSending) {
                return;
            }

            synchronized (this) {
                if (isSending) {
                    return;
                }
                isSending = true;

                // Example: with queue [A,B,C], if B fails then A is sent, B is parked and C stays
                // queued; the next drain sends B and only then polls C.
                if (notSendMessage != null) {
                    if (myWsManager.sendMessage(notSendMessage)) {
                        notSendMessage = null;
                    }
                }

                if (notSendMessage == null) {
                    String message = messageQueue.poll();
                    while (message != null) {
                        // If the socket drops during a drain, the polled message is parked rather
                        // than lost.
                        if (myWsManager != null && myWsManager.isWsConnected()) {
                            if (myWsManager.sendMessage(message)) {
                                message = messageQueue.poll();
                            } else {
                                notSendMessage = message;
                                message = null;
                            }
                        } else {
                            notSendMessage = message;
                            message = null;
                        }
                    }
                }

                isSending = false;
            }
        }
    };
    private WsStatusListener wsStatusListener = new WsStatusListener() {
        @Override
        public void onOpen(Response response) {
            isUserFinish = false;
            // Clears the flag so every later open is reported as a reconnect.
            if (isFirst) {
                isFirst = false;
                if (listener != null) {
                    LogExtKt.logD("服务器连接成功", TAG);
                    listener.onReady();
                }
            } else {
                if (listener != null) {
                    LogExtKt.logD("服务器连接成功", TAG);
                    listener.hasReconnect();
                }
            }
        }

        @Override
        public void onMessage(String text) {
            LogExtKt.logD("onMessage : " + text, TAG);
            if (listener != null) {
                listener.onMessage(text);
            }
        }

        @Override
        public void onMessage(ByteString bytes) {

        }

        @Override
        public void onReconnect() {
            LogExtKt.logD("onReconnect服务器重连接中...", TAG);
        }

        @Override
        public void onClosing(int code, String reason) {
            LogExtKt.logD("onClosing服务器连接关闭中...", TAG);
        }

        @Override
        public void onClosed(int code, String reason) {
            LogExtKt.logD("onClosed服务器连接已关闭...", TAG);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            LogExtKt.logD("onFailure服务器连接失败...", TAG);
        }
    };

    public static SimpleWebSocketManager getInstance() {
        if (wsManager == null) {
            synchronized (SimpleWebSocketManager.class) {
                if (wsManager == null) {
                    wsManager = new SimpleWebSocketManager();
                }
            }
        }
        return wsManager;
    }

    public void init(Context context, String wsUrl) {
        try {
            if (myWsManager != null) {
                myWsManager.stopConnect();
            }
            // Builds a fresh OkHttpClient on each init, with the library's automatic reconnect
            // switched on.
            myWsManager = new WsManager.Builder(context).client(new OkHttpClient().newBuilder()
                    .build()).needReconnect(true).wsUrl(wsUrl).build();
            myWsManager.setWsStatusListener(wsStatusListener);
            myWsManager.startConnect();
        } catch (Exception e) {
            e.printStackTrace();
            LogExtKt.logE("myWsManager-----Exception:" + e.toString(), TAG);
        }
    }

    public void sendMessage(String message) {
        // Queued even while disconnected; such messages go out on the next send call made while
        // connected, because only the two send methods post the drain signal.
        messageQueue.offer(message);
        if (myWsManager != null && myWsManager.isWsConnected()) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Queues the same way, but returns whether a drain was scheduled and asks for a reconnect when
     * the socket is down; false does not mean the message was dropped.
     */
    public boolean sendMessageWithBack(String message) {
        messageQueue.offer(message);
        if (myWsManager != null && myWsManager.isWsConnected()) {
            LogExtKt.logD("sendMessage : " + message, TAG);
            messageHandler.sendEmptyMessage(1);
            return true;
        } else {
            if (myWsManager != null) {
                myWsManager.startConnect();
            }
            return false;
        }
    }

    public void setListener(SimpleWebSocketListener listener) {
        this.listener = listener;
    }

    public void connect() {
        if (myWsManager != null) {
            myWsManager.startConnect();
        }
    }

    public void disconnect() {
        isUserFinish = true;
        if (myWsManager != null) {
            if (myWsManager.isWsConnected()) {
                // Resetting isFirst only for a live socket means the next successful open reports
                // onReady rather than hasReconnect.
                isFirst = true;
            }
            myWsManager.stopConnect();
        }
    }

    public boolean hasConnected() {
        return myWsManager != null && myWsManager.isWsConnected();
    }

    public interface SimpleWebSocketListener {
        void onReady();

        void onMessage(String message);

        void hasReconnect();
    }
}
