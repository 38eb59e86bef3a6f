/*
 * Decides what to do once the device has reported both its training status and its user list:
 * claim an idle device for the signed-in account, refuse a device whose first user is another
 * account, or follow the continue-training rules. It runs inside awaitAiConnectWithTimeout, so any
 * exception or a slow reply ends in that caller's disconnect path. The loading dialog is dismissed
 * after every branch.
 */
package com.evvevik.common.utils

import com.cc.control.BluetoothManager
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.TrainingInfoBean
import com.cc.control.protocol.writeMrkAiUserAdd
import com.evvevik.common.CommonApp
import com.v.base.dialog.VBLoadingDialog
import com.v.log.util.logD
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * 根据训练状态与当前用户处理连接结果
 */
internal suspend fun awaitAiConnectResult(
    trainingDeferred: CompletableDeferred<TrainingInfoBean>,
    userListDeferred: CompletableDeferred<List<String>>,
    connectBean: DevicePropertyBean,
    onSuccess: (() -> Unit)?,
    isContinueTraining: Boolean,
    loadingDialog: Ref.ObjectRef<VBLoadingDialog?>
) {

    val trainingBean = trainingDeferred.await()
    val userList = userListDeferred.await()
    when {
        trainingBean.status == 0 -> {
            // With status 0 the account is written as the device user only when the list is empty
            // or its first id is someone else, so a device already holding this account gets no
            // write.
            if (userList.isEmpty() || userList.first() != CommonApp.instance.userInfoBean.userBasicDataDTO.accountId) {
                BluetoothManagerUtils.write(
                    connectBean.address,
                    connectBean.serviceUUID,
                    connectBean.writeOtherUUID!!,
                    writeMrkAiUserAdd(
                        CommonApp.instance.userInfoBean.userBasicDataDTO.accountId,
                        CommonApp.instance.userInfoBean.userBasicDataDTO.nickname
                    )
                )
                ("aiConnectDispose 设备闲置中，设置自己的ID：" + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
                    .logD("BluetoothManagerUtils")
            }
            onSuccess?.invoke()
        }

        // Reached only when status is not 0. An empty list makes first() throw, which the caller
        // catches as a failed connect.
        userList.first() != CommonApp.instance.userInfoBean.userBasicDataDTO.accountId -> {
            BluetoothManagerUtils.showHintDialogOnce("监测到不是本人账户，请先在旋钮侧结束运动，再退出重试")
            BluetoothManager.disConnect(false, connectBean.address)
            ("aiConnectDispose 设备已被他人占用，断开连接。" + userList.first() + "  " + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
                .logD("BluetoothManagerUtils")

        }

        // Any other status with this account as first user: only mode 1 calls onSuccess. Otherwise
        // onSuccess is not called, and outside the training screen the new-training dialog is
        // shown.
        isContinueTraining -> {
            if (trainingBean.trainingMode == 1) {
                ("aiConnectDispose 是继续训练弹窗，并且是app发起的，就继续训练  " + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
                    .logD("BluetoothManagerUtils")

                onSuccess?.invoke()
            } else {
                if (!CommonApp.activityManger.isTrainActivity()) {
                    ("aiConnectDispose 是继续训练弹窗，不是app发起的，不是运动模式 就告知用户  " + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
                        .logD("BluetoothManagerUtils")
                    BluetoothManagerUtils.showOpenNewTrainingDialog(false)
                } else {
                    ("aiConnectDispose 是继续训练弹窗，不是app发起的，是运动模式 就会进入重连逻辑  " + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId)
                        .logD("BluetoothManagerUtils")
                }

            }
        }

        else -> {
            onSuccess?.invoke()
        }
    }
    loadingDialog.element?.dismiss()
    "aiConnectDispose 初始化成功".logD("BluetoothManagerUtils")
}
