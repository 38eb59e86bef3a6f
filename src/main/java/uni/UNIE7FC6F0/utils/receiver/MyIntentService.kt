/*
 * Receives callbacks from the push SDK in a background service. Pass-through messages are
 * acknowledged back to the SDK and their payload is logged. Alias command results and notification
 * arrivals are only logged. A clicked notification is re-published as a sticky EventBus event, so
 * a subscriber that registers later still receives it. The remaining callbacks just defer to the
 * base class.
 */
package uni.UNIE7FC6F0.utils.receiver

import android.content.Context
import android.util.Log
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.v.log.util.log
import com.v.log.util.logD
import org.greenrobot.eventbus.EventBus

class MyIntentService : GTIntentService() {
    /**
     * Log tag used by the pass-through message handler for its platform log calls.
     */
    private val TAG = "GetuiSdkDemo"

    companion object {
        const val MSG_EVENT = "msg_event"
    }

    override fun onReceiveServicePid(context: Context?, i: Int) {
        super.onReceiveServicePid(context, i)
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        msg?.apply {
            val appid = appid
            val taskId = taskId
            val messageId = messageId
            val pkgName = pkgName
            val clientId = clientId
            //调用SDK内部接口，进行消息回执
            val isSuccess = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001)
            com.v.log.util.log("call sendFeedbackMessage = " + (if (isSuccess) "success" else "failed"), TAG)
            val payload = payload
            logD(""" onReceiveMessageData -> appid = $appid  taskid = $taskId messageid = $messageId pkg = $pkgName  cid = $clientId 
                payload -> ${payload?.let { String(it) }}
            """.trimIndent())
            // The payload arrives as raw bytes and is turned into text with the platform default
            // charset before logging.
            if (payload == null) {
                Log.e(TAG, "receiver payload = null")
            } else {
                val payloadData = String(payload)
                Log.d(TAG, "receiver payload = $payloadData")
            }
        }
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        super.onReceiveClientId(context, clientId)
    }

    override fun onReceiveOnlineState(context: Context?, b: Boolean) {
        super.onReceiveOnlineState(context, b)
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage) {
        // Only the action code is inspected; any code other than the two matched below is dropped
        // without output.
        val action = cmdMessage.action
        // alias bind / unbind results
        when (action) {
            10010 -> log("别名绑定成功", "onReceiveCommandResult")
            10011 -> log("别名解绑成功", "onReceiveCommandResult")
            else -> {}
        }
    }

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageArrived(context, msg)
        logD(
            """
            onNotificationMessageArrived -> appid = ${msg?.appid}
            taskid = ${msg?.taskId}
            messageid = ${msg?.messageId}
            pkg = ${msg?.pkgName}
            cid = ${msg?.clientId}
            title = ${msg?.title}
            content = ${msg?.content}
                url = ${msg?.url}
            intentUri = ${msg?.intentUri}
            payload = ${msg?.payload}
            payload = ${msg?.payload}
            """.trimIndent()
        )
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageClicked(context, msg)
        //eventbox发送消息
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().postSticky(msg)
        logD("""
            onNotificationMessageClicked -> appid = ${msg!!.appid}
            taskid = ${msg.taskId}
            messageid = ${msg.messageId}
            pkg = ${msg.pkgName}
            cid = ${msg.clientId}
            title = ${msg.title}
            content = ${msg.content}
            url = ${msg.url}
            intentUri = ${msg.intentUri}
            payload = ${msg.payload}
        """.trimIndent())
    }
}
