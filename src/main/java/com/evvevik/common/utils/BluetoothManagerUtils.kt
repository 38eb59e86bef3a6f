/*
 * Sends device-specific commands after a Bluetooth connection and shows hint dialogs that are
 * never duplicated for the same text. connectSuccessDispose routes by communication type and
 * protocol: IoT devices start BluFi and fetch train data, and protocol 107 devices go through
 * aiConnectDispose with a delayed loading dialog. firstConnectDispose and reconnectDispose send
 * the entry commands and the reconnect commands. For protocol 107, one LifecycleOwner is bound at
 * a time through currentOwner and writeJob, and clear resets both. Hint state is keyed by content
 * in two maps, guarded by synchronized on this object.
 */
package com.evvevik.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.bean.TrainingInfoBean
import com.cc.control.blufi.espressif.BluFiManager
import com.cc.control.protocol.readTrainingInfoBean
import com.cc.control.protocol.writeMrkAiAppStatus
import com.evvevik.common.CommonApp
import com.evvevik.common.dialog.HintDialog
import com.v.base.dialog.VBLoadingDialog
import com.v.log.util.logD
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.UUID

/**
 * 蓝牙连接管理工具类
 */
object BluetoothManagerUtils {
    private const val tag = "BluetoothManagerUtils"
    /**
     * The owner last bound by setAiTrainingId, compared by identity so that a repeat bind is
     * ignored; clear sets it back to null.
     */
    internal var currentOwner: LifecycleOwner? = null
    /**
     * Cancelled and set to null by clear, so binding a new owner stops any job still held here.
     */
    internal var writeJob: Job? = null
    private const val HINT_KNOB_EXITED_APP_ENDS = "旋钮侧已经退出运动，APP也将结束本次运动"
    private const val HINT_NOT_OWNER_ACCOUNT = "监测到不是本人账户，请先在旋钮侧结束运动，再退出重试"
    private const val HINT_KNOB_END_BEFORE_NEW = "请在旋钮侧结束当前运动再开启新的运动"
    /**
     * Maps hint text to the dialog now showing it; an entry is removed on dismiss, or when a
     * lookup finds the dialog no longer showing.
     */
    internal val showingHintByContent = mutableMapOf<String, HintDialog>()
    /**
     * Maps hint text to its delayed show coroutine; a new request for the same text cancels the
     * old job first, so at most one is pending per text.
     */
    internal val pendingHintJobs = mutableMapOf<String, Job>()

    /**
     * 清空蓝牙和网络连接信息
     */
    fun closeIot() {
        "清空数据".logD(tag)
        BluFiManager.bluClose()
    }

    /**
     * 链接成功后进行设备连接后的指令下发
     **/
    fun connectSuccessDispose(
        type: String,
        isDelay: Boolean = false,
        isContinueTraining: Boolean = false,
        onSuccess: (() -> Unit)? = null
    ) {
        val connectBean = BluetoothManager.getConnectBean(type)
        // A disconnected bean returns here, so onSuccess is not invoked either.
        if (!connectBean.isConnect) return
        if (isIotDevice(connectBean.communicationType)) {// 使用Iot时需要配网
            BluFiManager.initBluFi(connectBean.address)
            CommonApp.mCommonViewModel.getIotTrainData(
                connectBean.type,
                isDelay,
            ) { }
        } else if (connectBean.protocol == 107) {// AI车交互协议,连接上时读取训练的信息
            // When isDelay is true, a protocol 107 device gets no command here, and this method
            // never calls onSuccess.
            if (!isDelay) {
                "连接成功发送的指令".logD(tag)
                aiConnectDispose(connectBean.type, isContinueTraining, onSuccess)
            }
        }
        // For protocol 107, onSuccess goes to aiConnectDispose instead; a type 5 IoT bean with
        // another protocol calls it right after BluFi starts.
        if (connectBean.protocol != 107) {
            onSuccess?.invoke()
        }
    }

    /**
     * 第一次进入运动模式时需要进行的处理
     **/
    fun firstConnectDispose(
        productType: Int,
        communicationProtocol: Int,
        productId: String,
        function: BaseDeviceFunction,
        owner: LifecycleOwner,
    ) {
        "进入运动模式后第一次发送的指令".logD(tag)
        // ready() is sent before the IO coroutine starts, and lifecycleScope cancels that
        // coroutine when the owner is destroyed.
        if (productType == 5 || communicationProtocol == 105) {
            function.ready()
            owner.lifecycleScope.launch(Dispatchers.IO) {
                firstConnectReady(function)
            }
        }
        if (productId == "12") {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                firstConnectSetup(function)
            }
            owner.lifecycle.addObserver(FirstConnectDisposeObserver(function))
        }
        if (communicationProtocol == 107) {   // ai车
            aiDispose(false, function)
            // aiDispose runs in the view model scope, so it can outlive the owner, while
            // setAiTrainingId ties its observation to the owner.
            setAiTrainingId(function, owner)
        }
    }

    /**
     * 进入运动模式后重连时需要进行的处理
     **/
    fun reconnectDispose(
        productType: Int,
        communicationProtocol: Int,
        productId: String,
        function: BaseDeviceFunction,
    ) {
        "进入运动模式后重连发送的指令".logD(tag)
        // On reconnect only productType 5 gets deviceContinue; protocol 105 alone, unlike on first
        // entry, sends nothing here.
        if (productType == 5) { // iot车
            "继续指令".logD(tag)
            function.deviceContinue()
        }
        if (productId == "12") {
            function.setCourseStartOrEnd(1)
            function.onDeviceControl(false)
        }
        if (communicationProtocol == 107) {   // ai车
            aiDispose(true, function)
        }
    }

    /**
     * 发送运动准备指令前校验AI设备是否处于可运动状态
     * 是则执行 onSuccess，否则执行 onFailed
     */
    fun sportsReady(productId: String, onSuccess: () -> Unit, onFailed: (() -> Unit)? = null) {
        val connectBean = BluetoothManager.getConnectBean(productId)
        if (connectBean.protocol == 107) {   // AI车
            // The training info arrives asynchronously, and the listener picks onSuccess or
            // onFailed; other protocols succeed at once without a read.
            readTrainingInfoBean(
                connectBean.address,
                BluetoothManagerUtilsSportsReadyListener(onSuccess, onFailed)
            )
        } else {
            onSuccess.invoke()
        }
    }

    /**
     * 监听AI 运动准备接口返回时获取到的训练ID，用于提前准备训练报表与控制指令
     * @param  deviceFunction 设备功能类
     * @param  owner 生命周期所有者
     */
    private fun setAiTrainingId(deviceFunction: BaseDeviceFunction, owner: LifecycleOwner) {
        if (currentOwner === owner) {
            "已绑定当前 owner，忽略重复 bind".logD(tag)
            return
        }
        // Clearing first cancels the previous owner's writeJob before the new owner is stored.
        clear("bind new owner")
        currentOwner = owner
        "绑定新的 LifecycleOwner: $owner".logD(tag)
        val lifecycle = owner.lifecycle
        lifecycle.addObserver(AiTrainingIdLifecycleObserver())
        // Observing with the owner stops delivery of prepare ids once that owner is destroyed.
        CommonApp.mCommonViewModel.mSportPrepareId.observe(
            owner,
            SetAiTrainingIdCallback(deviceFunction, owner)
        )
    }

    /** 新增 owner 或显式清理 */
    internal fun clear(reason: String) {
        "clear manager: $reason".logD(tag)
        writeJob?.cancel()
        writeJob = null
        currentOwner = null
    }

    /**
     * AI车第一次进入和断线重连时请求需要进行的处理
     */
    private fun aiDispose(
        isReConnect: Boolean,
        deviceFunction: BaseDeviceFunction
    ) {
        if (isReConnect) {
            // viewModelScope is not tied to any activity, so this work continues across page
            // changes until the view model is cleared.
            CommonApp.mCommonViewModel.viewModelScope.launch(Dispatchers.IO) {
                aiReconnectAfterDelay(deviceFunction)
            }
        } else {
            CommonApp.mCommonViewModel.viewModelScope.launch(Dispatchers.IO) {
                aiDisposeDelay(deviceFunction)
            }
        }
    }

    /**
     * AI车设备连接
     */
    private fun aiConnectDispose(
        productId: String,
        isContinueTraining: Boolean = false,
        connectSuccess: (() -> Unit)? = null
    ) {
        val readCallback = CompletableDeferred<TrainingInfoBean>()
        val cleanCallback = CompletableDeferred<List<String>>()
        // The body coroutine receives this Ref; its element stays null until the other coroutine's
        // 500 ms delay ends and the dialog is created.
        val loadingDialog = Ref.ObjectRef<VBLoadingDialog?>()
        // The dialog is not cancelable and is attached to whatever activity is on top after the
        // delay.
        CommonApp.mCommonViewModel.viewModelScope.launch {
            delay(500L)
            loadingDialog.element = VBLoadingDialog(
                CommonApp.activityManger.getTopActivity()
            ).apply { setCanceled(false) }
            loadingDialog.element?.show()
        }
        CommonApp.mCommonViewModel.viewModelScope.launch {
            aiConnectDisposeBody(
                productId,
                cleanCallback,
                readCallback,
                loadingDialog,
                connectSuccess,
                isContinueTraining
            )
        }
    }

    /**
     * mrk 状态监听
     */
    internal fun aiTrainingIng(deviceFunction: BaseDeviceFunction) {
        // If registerTrainingFunction returns null, no listener is set and no request is sent; the
        // listener is set before the request so the reply reaches it.
        val trainingFunction = deviceFunction.registerTrainingFunction()
        trainingFunction?.setListener(AiTrainingIngListener(deviceFunction))
        trainingFunction?.getTrainingInfo()
    }

    /**
     * Ai车再次进入运动页重连回调
     */
    internal fun aiReconnectDispose(deviceFunction: BaseDeviceFunction) {
        val trainingFunction = deviceFunction.registerTrainingFunction()
        trainingFunction?.setListener(AiReconnectDisposeListener(deviceFunction))
        trainingFunction?.getTrainingInfo()
    }

    /**
     * 设置App当前运行状态
     */
    fun setAppRunningBackground(isBackground: Boolean) {
        "setAppRunningBackground 后台:${isBackground}".logD(tag)
        // Only the first connected bean with protocol 107 is used, and it is looked up again by
        // its type.
        val connectBean =
            BluetoothManager.deviceConnectMap.values.firstOrNull { it.protocol == 107 }
        connectBean?.let {
            val connectBean = BluetoothManager.getConnectBean(it.type)
            "setAppRunningBackground 设置App运行状态:${isBackground}".logD(tag)
            // Sends status 1 when the app goes to the background and 0 when it returns to the
            // foreground.
            write(
                connectBean.address, connectBean.serviceUUID, connectBean.writeUUID,
                writeMrkAiAppStatus(if (isBackground) 1 else 0)
            )
        }
    }

    internal fun write(mac: String, service: UUID, character: UUID, byteArray: ByteArray) {
        // The write result callback is empty, so this method reports no outcome to its caller.
        BluetoothManager.client.write(mac, service, character, byteArray) { }
    }

    internal fun showOpenNewTrainingDialog(isDelay: Boolean = false) {
        if (isDelay) {
            HINT_KNOB_END_BEFORE_NEW.logD(tag)
            // The delayed variant waits 3000 ms before showing the hint.
            showHintDialogOnce(HINT_KNOB_END_BEFORE_NEW, 3000L)
        } else {
            showHintDialogOnce(HINT_KNOB_END_BEFORE_NEW)
        }
    }

    internal fun showHintDialogOnce(content: String, delayMillis: Long = 0L) {
        synchronized(this) {
            if (delayMillis > 0L) {
                // A delayed request is dropped if the same text is already showing; otherwise it
                // replaces any earlier pending job. For example, two calls 1 s apart with 3000 ms
                // show one dialog, 3 s after the second call.
                if (isSameContentHintShowing(content)) {
                    "同文案 Hint 已在显示，跳过延迟展示: $content".logD(tag)
                    return
                }
                pendingHintJobs[content]?.cancel()
                pendingHintJobs[content] = CommonApp.mCommonViewModel.viewModelScope.launch {
                    delay(delayMillis)
                    showHintDialogOnceOnMain(content)
                }
                return
            }
            // An immediate request cancels any delayed show for the same text, then posts the show
            // to Main outside the lock.
            pendingHintJobs[content]?.cancel()
            pendingHintJobs.remove(content)
        }
        CommonApp.mCommonViewModel.viewModelScope.launch(Dispatchers.Main) {
            showHintDialogOnceOnMain(content)
        }
    }

    private fun isSameContentHintShowing(content: String): Boolean {
        val dialog = showingHintByContent[content] ?: return false
        if (dialog.isShowing) return true
        // A stale entry whose dialog is no longer showing is dropped, so the same text can be
        // shown again.
        showingHintByContent.remove(content)
        return false
    }

    internal fun showHintDialogOnceOnMain(content: String) {
        synchronized(this) {
            if (isSameContentHintShowing(content)) {
                "同文案 Hint 已在显示，跳过展示: $content".logD(tag)
                return
            }
        }
        val activity = CommonApp.activityManger.getTopActivity()
        // No dialog is built without a live top activity; a finishing or destroyed activity is
        // skipped too.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            "无可用 Activity，跳过 Hint: $content".logD(tag)
            return
        }
        // Declared before assignment so that the dismiss lambda can compare by identity and remove
        // only this dialog, not a newer one with the same text.
        var hint: HintDialog? = null
        hint = HintDialog(activity)
            .setContent(content)
            .setOnDismiss {
                synchronized(this) {
                    if (showingHintByContent[content] === hint) {
                        showingHintByContent.remove(content)
                    }
                }
            }
        val currentHint = requireNotNull(hint)
        synchronized(this) {
            showingHintByContent[content] = currentHint
            // Showing ends any pending delayed show for this text; when called from that job
            // itself, cancelling does not stop the code left here, which never suspends.
            pendingHintJobs.remove(content)?.cancel()
        }
        currentHint.show()
    }

    /**
     * Only communication type 5 counts as IoT, which routes the device to BluFi setup.
     */
    fun isIotDevice(type: Int): Boolean {
        return type == 5
    }
}
