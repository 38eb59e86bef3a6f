/*
 * When the Flutter controller finishes, it sets CommonApp.isNewAddDevice and reloads the user
 * data. The loaded profile goes to FlutterUtilsUserPipeProfile, which carries the controller's
 * finish callback onward. The other overrides only hand off to super.
 */
package com.evvevik.common.utils

import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.commonui.CommonCallback

class FlutterUtilsUserPipeCallback : CommonCallback {
    override fun onFinishBefore(result: Map<String, Any?>?) {
        super.onFinishBefore(result)
    }

    override fun onNextPage(path: String, params: Map<String, Any?>?) {
        super.onNextPage(path, params)
    }

    override fun onControllerFinish(result: Map<String, Any?>?, finish: (() -> Unit)?) {
        super.onControllerFinish(result, finish)
        CommonApp.isNewAddDevice = true
        CommonApp.mCommonViewModel.getUserData(FlutterUtilsUserPipeProfile(finish))
    }
}
