/*
 * CommonCallback that adds behaviour only in onFinishBefore. After the default handling, a
 * non-null result map is posted to FlutterMiddleware.aiPlanAdjustReceive, and a null result posts
 * nothing. The other overrides just hand off to their super implementations.
 */
package com.evvevik.common.utils

import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.commonui.CommonCallback

class FlutterUtilsJustTaskCallback : CommonCallback {

    override fun onControllerFinish(result: Map<String, Any?>?, finish: (() -> Unit)?) {
        super.onControllerFinish(result, finish)
    }

    override fun onNextPage(path: String, params: Map<String, Any?>?) {
        super.onNextPage(path, params)
    }

    override fun onFinishBefore(result: Map<String, Any?>?) {
        super.onFinishBefore(result)
        result?.let {
            FlutterMiddleware.aiPlanAdjustReceive.postValue(result)
        }

    }

}
