/*
 * Keeps one app-wide WebSocket connection, built on WsManager over OkHttp, to an IoT endpoint. The
 * endpoint URL is AppConstant.URL_SOCKET_IOT followed by a stored sign; for example, the sign
 * "abc" gives URL_SOCKET_IOT + "abc". init must supply a context first, because both connect paths
 * skip connecting while context is null. Socket events arrive at wsStatusListener, which forwards
 * open and text events to wsListener. Both connect paths set wsListener to the built-in
 * iotSocketListener. destroy clears the context and listener, then stops the socket.
 */
package com.evvevik.device.iot

import android.content.Context
import com.evvevik.common.AppConstant
import com.rabtman.wsmanager.WsManager
import com.rabtman.wsmanager.listener.WsStatusListener
import com.v.log.util.logD
import com.v.log.util.logE
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString
import java.util.concurrent.TimeUnit

class IotSocketManager private constructor() {

    var userId: String? = null
    private var TAG = "IotSocketManager"
    private var context: Context? = null
    private var hostUrlSign: String? = null
    private var wsManager: WsManager? = null
    /**
     * Receives the forwarded onReady and onMessage events. It is null after destroy, so later
     * events are only logged.
     */
    private var wsListener: IotSocketStatusListener? = null

    companion object {
        /**
         * 单例模式
         */
        val instance: IotSocketManager by lazy(mode = LazyThreadSafetyMode.NONE) {
            IotSocketManager()
        }
    }

    fun init(context: Context) {
        this.context = context
    }

    fun setHostUrlSign(hostUrlSign: String) {
        this.hostUrlSign = hostUrlSign
    }

    /**
     * Stores the sign even when no context is set. In that case connectIotService can connect with
     * it later, once init has run.
     */
    fun setHostUrlSignAndConn(hostUrlSign: String) {
        this.hostUrlSign = hostUrlSign
        val socketUrl = AppConstant.URL_SOCKET_IOT + hostUrlSign
        setWsListener(iotSocketListener)
        context?.let {
            connectSocket(socketUrl)
        }
    }

    /**
     * Reconnects with the last stored sign. It does nothing if no sign has been set.
     */
    fun connectIotService() {
        hostUrlSign?.let {
            val socketUrl = AppConstant.URL_SOCKET_IOT + it
            setWsListener(iotSocketListener)
            context?.let {
                connectSocket(socketUrl)
            }
        }
    }

    /**
     * The context is cleared first, so any connect call made after this point does nothing until
     * init is called again.
     */
    fun destroy() {
        context = null
        setWsListener(null)
        disconnect()
    }

    /***********外部发送接口*/
    fun sendMessage(data: String) {
        // Data is sent only while the socket is connected. Otherwise the call does nothing and the
        // data is not kept.
        wsManager?.let {
            if (it.isWsConnected) {
                it.sendMessage(data)
            }
        }
    }

    /**内部处理实现 */
    fun connectSocket(hostUrl: String) {
        // Stops any previous manager before replacing it, so an old connection does not keep
        // running or reconnecting alongside the new one.
        wsManager?.stopConnect()
        wsManager = WsManager.Builder(context)
            .client(OkHttpClient().newBuilder()
                .pingInterval(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build())
            .needReconnect(true)
            .wsUrl(hostUrl)
            .build()
        // The status listener is attached before startConnect so that events from this connection
        // reach it.
        wsManager?.setWsStatusListener(wsStatusListener)
        wsManager?.startConnect()
    }

    fun disconnect() {
        wsManager?.stopConnect()
    }

    private var wsStatusListener = object : WsStatusListener() {
        override fun onOpen(response: Response?) {
            "onOpen:$response".logD(TAG)
            wsListener?.onReady()
        }

        // Null text frames are not forwarded.
        override fun onMessage(text: String?) {
            "onMessage content:$text".logD(TAG)
            text?.let {
                wsListener?.onMessage(it)
            }
        }

        // Binary frames are logged but never forwarded to wsListener.
        override fun onMessage(bytes: ByteString) {
            super.onMessage(bytes)
            "onMessage content:$bytes".logD(TAG)
        }

        override fun onReconnect() {
            "onReconnect ".logD(TAG)
        }

        override fun onClosing(code: Int, reason: String?) {
            "onClosing content: $reason".logD(TAG)
        }

        override fun onClosed(code: Int, reason: String?) {
            "onClosed content:$reason".logD(TAG)
        }

        override fun onFailure(t: Throwable?, response: Response?) {
            super.onFailure(t, response)
            "onFailure :${t.toString()}".logE(TAG)
        }
    }
    /**
     * Default relay target that only logs what it receives.
     */
    private var iotSocketListener = object : IotSocketStatusListener {
        override fun onReady() {
            "iot socket onReady".logD(TAG)
        }

        override fun onMessage(message: String) {
            "onMessage: $message".logD(TAG)
        }
    }

    fun setWsListener(listener: IotSocketStatusListener?) {
        this.wsListener = listener
    }

    interface IotSocketStatusListener {
        fun onReady()
        fun onMessage(content: String)
    }

}
