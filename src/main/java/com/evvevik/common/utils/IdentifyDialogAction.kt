/*
 * A callback taking two Ints that ignores both and opens the identify dialog over the stored
 * activity, with the stored data map, which may be null.
 */
package com.evvevik.common.utils

import android.app.Activity
import com.evvevik.flutter_middleware.FlutterMiddleware

internal class IdentifyDialogAction(val context: Activity, val data: Map<String, Any>?) :
    (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        FlutterMiddleware.startCommonDialogActivity(
            context,
            "identifyDialogMain",
            "/identify-dialog",
            data
        )
    }
}
