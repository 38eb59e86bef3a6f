/*
 * Owns one WebSocket connection for a training, route, power-test or live-barrage session, plus
 * the heartbeat loop that watches and restores it. A create call picks the session type, builds
 * the receive and send managers around this object, then connects; the lazily built client takes
 * its URL from that type. Incoming text goes to the receive manager, whose callbacks come back
 * here and are forwarded to SocketManagerListener, while outgoing text from the send manager
 * arrives in setSendMessage. Heartbeat ticks drive reconnects and escalate to an error dialog;
 * disconnect, also run from onDestroy, stops everything and marks the manager destroyed.
 */
package com.evvevik.common.socket

import android.content.Context
import android.os.Build
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.toast
import com.v.base.utils.vbCountDownCoroutines
import com.v.log.util.log
import com.v.log.util.logD
import com.v.log.util.logSave
import java.net.URI
import javax.net.ssl.SSLParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake

class SocketManager(
    private val context: Context,
    private val deviceId: String,
    private val originRelId: String = "",
    private val listener: SocketManagerListener
) : SocketSendListener, SocketReceiveListener, DefaultLifecycleObserver {
    /** 重连协程作用域 */
    private val reconnectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Fed raw text through Message.obj in onMessage and given this manager as its
     * SocketReceiveListener; replaced by every create call.
     */
    private var socketReceiveManager: SocketReceiveManager? = null
    /**
     * Readable from outside but only set here; null until a create call and again after
     * disconnect.
     */
    var socketSendManager: SocketSendManager? = null
        private set

    /**
     * Invoked with the start-sport id before the send manager is given that id.
     */
    var sportIdListener: ((String) -> Unit)? = null

    /** 是否在重连里面 */
    @Volatile
    private var isReconnect = false
    /**
     * Count of successful opens; onOpen passes it before incrementing, so the first connect
     * reports 0 and the first reconnect reports 1.
     */
    private var connectNum: Int = 0
    /**
     * Counts heartbeat ticks that found the socket needing a reconnect; 1 starts a failure round
     * and 4 ends it with the error dialog.
     */
    private var connectErrorNum: Int = 0

    /**
     * Guarded by reconnectLock together with isReconnect so a check and a launch cannot interleave
     * with a reset from a socket callback.
     */
    private var reconnectJob: Job? = null
    private val reconnectLock = Any()

    /**
     * Marks that a failure round has started; the fourth-tick escalation requires it to be true.
     */
    private var connectError: Boolean = false

    /**
     * 心跳任务
     */
    private var job: Job? = null

    /**
     * 是否暂停心跳发送（执行停止操作后不再检测）
     */
    private var isPauseHeart = false
    /**
     * Defaults to the construction time in milliseconds; only createRouteTrain replaces it with a
     * caller-supplied value.
     */
    private var onlyId = System.currentTimeMillis()

    /**
     * 是否已经被销毁
     */
    @Volatile
    private var isDestroy = false

    /**
     * 设置socket类型
     */
    private var socketTypeEnum = SocketTypeEnum.SOCKET_VIDEO_LIVE

    /**
     * Button 0 ends the session through onSocketErrorEnd(1); the other button clears the counters
     * and unpauses the heartbeat, so the next tick restarts the reconnect cycle from the first
     * attempt.
     */
    private val errorDialog: HintDialog by lazy {
        HintDialog(context)
            .setContent("当前网络不稳定，请检查网络后重试")
            .setButtonText("退出", "刷新重试")
            .setCanceled(false)
            .setClickListener { dialog, pos ->
                dialog.dismiss()
                if (pos == 0) {
                    listener.onSocketErrorEnd(1)
                } else {
                    connectErrorNum = 0
                    isPauseHeart = false
                    resetReconnectState()
                    connectError = false
                }
            }
    }

    /**
     * Built on first access, which is normally the connect() inside a create call, so
     * socketTypeEnum must be set before then; later create calls reuse this same client and its
     * URL.
     */
    private val client by lazy {
        val url = when (socketTypeEnum) {
            SocketTypeEnum.SOCKET_POWER_TEST, SocketTypeEnum.SOCKET_TRAINING -> {
                AppConstant.URL_SOCKET_POWER_TEST + "userId=${CommonApp.instance.userInfoBean.userBasicDataDTO.accountId}&token=${PreferenceManager.instance.userPreferences.userToken}"
            }

            SocketTypeEnum.SOCKET_VIDEO_LIVE -> {
                AppConstant.URL_SOCKET_LIVE_BARRAGE + "userId=${CommonApp.instance.userInfoBean.userBasicDataDTO.accountId}&token=${PreferenceManager.instance.userPreferences.userToken}"
            }

            SocketTypeEnum.SOCKET_ROUTE_TRAIN -> {
                AppConstant.URL_SOCKET_ROUTE_TRAIN + "userId=${CommonApp.instance.userInfoBean.userBasicDataDTO.accountId}&token=${PreferenceManager.instance.userPreferences.userToken}"
            }
        }

        val uri = URI.create(url)
        // 日志中不输出 token
        logPush("uri: ${url.substringBefore("&token=")}")
        object : WebSocketClient(uri, Draft_6455()) {
            override fun onOpen(handshakedata: ServerHandshake) {
                if (connectNum == 0) {
                    logPush("连接成功")
                } else {
                    logPush("重连成功${connectNum}")
                }
                // Clearing the reconnect flag here lets shouldReconnect succeed again if this
                // connection later drops.
                resetReconnectState()
                listener.onSocketConnect(connectNum)
                connectErrorNum = 0
                connectError = false
                connectNum += 1
            }

            override fun onMessage(message: String) {
                logPush("onMessage: $message")
                val msg = Message.obtain()
                msg.obj = message
                // Dropped when no receive manager exists yet.
                socketReceiveManager?.sendMessage(msg)
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                logPush("关闭连接:$code  $reason  $remote")
                // Without this reset, isReconnect could stay true and shouldReconnect would block
                // every later attempt.
                resetReconnectState()
            }

            override fun onError(ex: Exception) {
                logPush("错误:$ex")
                resetReconnectState()
            }

            /**
             * Android 7.0 以下不设置 SSL 参数
             */
            override fun onSetSSLParameters(sslParameters: SSLParameters?) {
                // Exceptions are only printed, so the connection continues.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        super.onSetSSLParameters(sslParameters)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 超燃脂课程
     */
    fun createTraining(courseId: String) {
        socketTypeEnum = SocketTypeEnum.SOCKET_TRAINING
        socketReceiveManager = SocketReceiveManager(this, SocketTypeEnum.SOCKET_TRAINING, onlyId)
        socketSendManager = SocketSendManager(
            this, listener, SocketTypeEnum.SOCKET_TRAINING, onlyId, courseId, deviceId, originRelId
        )
        logPush("超燃脂课程训练开始连接")
        connect()
    }

    /**
     * 路线练
     */
    fun createRouteTrain(mapId: String, onlyId: Long) {
        this.onlyId = onlyId
        socketTypeEnum = SocketTypeEnum.SOCKET_ROUTE_TRAIN
        socketReceiveManager = SocketReceiveManager(this, SocketTypeEnum.SOCKET_ROUTE_TRAIN, onlyId)
        socketSendManager = SocketSendManager(
            this, listener, SocketTypeEnum.SOCKET_ROUTE_TRAIN, onlyId, mapId, deviceId, originRelId
        )
        logPush("路线练开始连接")
        connect()
    }

    /**
     * 能力测评
     */
    fun createPowerTest() {
        socketTypeEnum = SocketTypeEnum.SOCKET_POWER_TEST
        socketReceiveManager = SocketReceiveManager(this, SocketTypeEnum.SOCKET_POWER_TEST, onlyId)
        socketSendManager = SocketSendManager(
            this, listener, SocketTypeEnum.SOCKET_POWER_TEST, onlyId, "", deviceId, originRelId
        )
        logPush("能力测评开始连接")
        connect()
    }

    /**
     * 直播弹幕
     */
    fun createVideoLive() {
        socketTypeEnum = SocketTypeEnum.SOCKET_VIDEO_LIVE
        socketReceiveManager = SocketReceiveManager(this, SocketTypeEnum.SOCKET_VIDEO_LIVE, onlyId)
        socketSendManager = SocketSendManager(
            this, listener, SocketTypeEnum.SOCKET_VIDEO_LIVE, onlyId, "", deviceId, originRelId
        )
        logPush("直播弹幕开始连接")
        connect()
    }

    /**
     * 心跳
     * 15s 一次
     */
    private fun heartbeat() {
        // Each tick sends a heartbeat only for live barrage and, for every type, checks whether
        // the connection needs restoring.
        job = vbCountDownCoroutines(
            timeMillis = 15_000L, onTick = { _ ->
                val it = client
                if (!isPauseHeart) {
                    if (socketTypeEnum == SocketTypeEnum.SOCKET_VIDEO_LIVE) {
                        socketSendManager?.sendHeartMessage()
                    }
                    "Socket connect status [ isOpen:${it.isOpen} isReconnect:$isReconnect  isClosed:${it.isClosed}  isClosing:${it.isClosing}]".logSave()

                    // Ticks only count while no reconnect is in flight, because shouldReconnect is
                    // false while isReconnect is set.
                    if (shouldReconnect()) {
                        connectErrorNum += 1
                        logPush("开始重连 第${connectErrorNum}次")

                        // Example: a drop seen on tick 1 sets connectError and reconnects; ticks 2
                        // and 3 fall to the plain reconnect; tick 4 pauses the heartbeat.
                        if (connectErrorNum == 1 && !connectError) {
                            connectError = true
                            reconnection()
                            if (socketTypeEnum == SocketTypeEnum.SOCKET_TRAINING) {
                                "当前网络异常，请检查网络后重试".toast()
                            }
                        } else if (connectErrorNum == 4 && connectError) {
                            // Pausing makes shouldReconnect false, so the loop stays idle until
                            // the dialog's retry button clears the pause.
                            isPauseHeart = true
                            listener.onSocketErrorEnd(0)
                            // Route training gets onSocketErrorEnd(0) but no dialog.
                            if (!errorDialog.isShowing && socketTypeEnum != SocketTypeEnum.SOCKET_ROUTE_TRAIN) {
                                errorDialog.show()
                            }
                        } else {
                            reconnection()
                        }
                    }
                }
            })
    }

    /**
     * 重连
     */
    private fun reconnection() {
        "fun reconnection".log()
        // Rechecks under the lock so a tick cannot start a second reconnect while one is still
        // running.
        synchronized(reconnectLock) {
            if (!shouldReconnect()) return
            if (reconnectJob?.isActive == true) return
            isReconnect = true
            reconnectJob = reconnectScope.launch {
                try {
                    // Blocks an IO thread until the handshake ends; onOpen, onClose or onError
                    // then reset the flag, and an exception resets it here.
                    client.reconnectBlocking()
                } catch (e: Exception) {
                    e.printStackTrace()
                    resetReconnectState()
                }
            }
        }
    }

    /**
     * 是否触发重连
     */
    private fun shouldReconnect(): Boolean {
        // False after disconnect or escalation, while open or closing, and while a reconnect is
        // running.
        return !isDestroy && !isPauseHeart && !client.isOpen && !client.isClosing && !isReconnect
    }

    /**
     * 重置重连状态
     */
    private fun resetReconnectState() {
        synchronized(reconnectLock) {
            isReconnect = false
            reconnectJob = null
        }
    }

    /**
     * 心跳任务停止
     */
    fun heartbeatStop() {
        job?.cancel()
        job = null
    }

    /**
     * 启动场景
     */
    private fun connect() {
        // The heartbeat starts only once, so repeated create calls do not stack tick loops.
        client.connect()
        if (job == null) {
            heartbeat()
        }
    }

    /**
     * 停止任务 - 切记onDestroy必须执行
     */
    fun disconnect() {
        // Stops the heartbeat before setting isDestroy, and setting isDestroy before close keeps
        // any late tick or reconnect check from reopening the socket.
        logPush("资源回收")
        heartbeatStop()
        reconnectJob?.cancel()
        resetReconnectState()
        connectError = false
        connectNum = 0
        connectErrorNum = 0
        socketSendManager?.cancel()
        socketSendManager = null
        isDestroy = true
        reconnectJob?.cancel()
        client.close()
        socketReceiveManager?.removeCallbacksAndMessages(null)
    }

    /**
     * Sends only while open; otherwise, or on an exception, the message is logged and lost, with
     * no retry.
     */
    override fun setSendMessage(title: String, message: String) {
        try {
            if (client.isOpen) {
                logPush("$title: $message")
                client.send(message)
            } else {
                logPush("$title:失败")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logPush("$title 异常: $e")
        }
    }

    /**
     * Lets an observed lifecycle owner release the socket automatically.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disconnect()
    }

    override fun onReceiveTimestamp(timestamp: Long) {
        // Passes the server timestamp to the send manager; ignored after disconnect, when that
        // manager is null.
        socketSendManager?.setTimestamp(timestamp)
    }

    /**
     * 开始运动
     */
    override fun onReceiveStartSport(sportId: String) {
        sportIdListener?.invoke(sportId)
        socketSendManager?.setStartSportId(sportId)
    }

    /**
     * 结束运动
     */
    override fun onReceiveEndSport(sportId: String?) {
        listener.onSocketSportEnd(sportId)
    }

    /**
     * 根据类型发送对应数据
     */
    override fun onReceiveData(data: String?) {
        listener.onSocketData(data)
    }

    /**
     * 弹幕数据
     */
    override fun onReceiveBarrageData(bean: SocketLiveBarrageBean?) {
        listener.onReceiveBarrageData(bean)
    }

    /**
     * 商品数据
     */
    override fun onReceiveGoodsData(data: String) {
        listener.onSocketGoodsData(data)
    }

    private fun logPush(msg: String) {
        // All socket logs go through the SocketManager tag.
        msg.logD("SocketManager")
    }
}
