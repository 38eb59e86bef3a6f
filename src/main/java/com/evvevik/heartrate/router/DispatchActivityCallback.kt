/*
 * DRouter activity callback that splits two results. The navigation outcome goes through the
 * shared status mapping in DispatchRouteHandler. Activity results go to a caller-supplied
 * listener.
 */
package com.evvevik.heartrate.router

import android.content.Intent
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.RouteCompletion

internal class DispatchActivityCallback(
    private val descriptor: LanvoriaRouteDescriptor,
    private val completion: RouteCompletion,
    private val request: LanvoriaRouteRequest,
    private val activityResult: (Int, Intent?) -> Unit,
) : RouterCallback.ActivityCallback() {

    /**
     * The same completed mapping as the non-listener path is used, so status codes give identical
     * route results.
     */
    override fun onResult(result: Result) = DispatchRouteHandler.completed(descriptor, completion, request, result)

    /**
     * Result code and intent go only to the listener and never touch the route completion.
     */
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        activityResult(resultCode, intent)
    }
}
