/*
 * On a Flutter page close, finishes the module for that activity name; extras are ignored.
 */
package com.evvevik.web

import com.evvevik.flutter_middleware.FlutterMiddleware

object ReportClosedListener : (String, Any?) -> Unit {
    override fun invoke(actName: String, extras: Any?) {
        FlutterMiddleware.finishModuleByActivityName(actName)
    }
}
