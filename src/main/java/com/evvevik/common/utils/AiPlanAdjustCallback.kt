/*
 * Handles events from a Flutter page. Controller-finish and next-page events go unchanged to the
 * interface defaults. Just before a page finishes, any result map is posted to aiPlanAdjustReceive
 * for observers.
 */
package com.evvevik.common.utils

import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.commonui.CommonCallback

internal class AiPlanAdjustCallback : CommonCallback {
    override fun onControllerFinish(data: Map<String, Any?>?, function: (() -> Unit)?) {
        super.onControllerFinish(data, function)
    }

    override fun onNextPage(page: String, data: Map<String, Any?>?) {
        super.onNextPage(page, data)
    }

    override fun onFinishBefore(data: Map<String, Any?>?) {
        super.onFinishBefore(data)
        // A null map is dropped, so observers of aiPlanAdjustReceive only ever get a non-null map.
        if (data != null) {
            FlutterMiddleware.aiPlanAdjustReceive.postValue(data)
        }
    }
}
