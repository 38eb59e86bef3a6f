/*
 * Gives awaitAiConnectResult five seconds to finish. Any exception, including the timeout's
 * cancellation, dismisses the loading dialog, disconnects the device and shows a connection-error
 * dialog on the top activity.
 */
package com.evvevik.common.utils

import com.cc.control.BluetoothManager
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.TrainingInfoBean
import com.evvevik.common.CommonApp
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.v.base.dialog.VBLoadingDialog
import com.v.log.util.logD
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

/**
 * 等待用户列表与训练信息回调，5 秒超时则提示连接失败并断开
 */
internal suspend fun awaitAiConnectWithTimeout(
    loadingDialog: Ref.ObjectRef<VBLoadingDialog?>,
    connectBean: DevicePropertyBean,
    trainingDeferred: CompletableDeferred<TrainingInfoBean>,
    userListDeferred: CompletableDeferred<List<String>>,
    onSuccess: (() -> Unit)?,
    isContinueTraining: Boolean,
) {
    try {
        // The limit covers both awaits and the branch work, such as the write, not only the device
        // replies.
        withTimeout(5000L) {
            awaitAiConnectResult(
                trainingDeferred,
                userListDeferred,
                connectBean,
                onSuccess,
                isContinueTraining,
                loadingDialog
            )
        }
    } catch (e: Exception) {
        //显示重新连接设备的弹窗
        loadingDialog.element?.dismiss()
        // This catch also handles a null writeOtherUUID or an empty user list thrown from the
        // result handler.
        BluetoothManager.disConnect(false, connectBean.address)
        DeviceConnectErrorDialog(CommonApp.activityManger.getTopActivity()).show()
        "aiConnectDispose:$e 初始化超时".logD("BluetoothManagerUtils")
    }
}
