/*
 * Waits one second, asks the connected device for its user list and training info, then hands the
 * waiting off to a coroutine on the shared view model scope. The two listeners complete the
 * deferreds that awaitAiConnectWithTimeout later awaits, so this function returns before any
 * result arrives.
 */
package com.evvevik.common.utils

import androidx.lifecycle.viewModelScope
import com.cc.control.BluetoothManager
import com.cc.control.bean.TrainingInfoBean
import com.cc.control.protocol.readTrainingInfoBean
import com.cc.control.protocol.readUserId
import com.evvevik.common.CommonApp
import com.v.base.dialog.VBLoadingDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延迟 1 秒后订阅用户列表与训练信息，并在 5 秒内等待结果后分支处理
 */
internal suspend fun aiConnectDisposeBody(
    productId: String,
    userListDeferred: CompletableDeferred<List<String>>,
    trainingDeferred: CompletableDeferred<TrainingInfoBean>,
    loadingDialog: Ref.ObjectRef<VBLoadingDialog?>,
    onSuccess: (() -> Unit)?,
    isContinueTraining: Boolean,
) {
    delay(1000)

    // Both reads use this bean's address, and the same bean is passed on for the later write or
    // disconnect.
    val connectBean = BluetoothManager.getConnectBean(productId)
    readUserId(connectBean.address, AiConnectUserListListener(userListDeferred))
    readTrainingInfoBean(connectBean.address, AiConnectTrainingListener(trainingDeferred))

    CommonApp.mCommonViewModel.viewModelScope.launch {
        awaitAiConnectWithTimeout(
            loadingDialog = loadingDialog,
            connectBean = connectBean,
            trainingDeferred = trainingDeferred,
            userListDeferred = userListDeferred,
            onSuccess = onSuccess,
            isContinueTraining = isContinueTraining
        )
    }
}
