/*
 * Holds the Context weakly so an anchor never keeps it alive, and context() gives null after
 * collection.
 */
package com.lanvoria.appcore.router.adapter.drouter

import android.content.Context
import com.lanvoria.appcore.router.contract.RouteAnchor
import java.lang.ref.WeakReference

class AndroidContextRouteAnchor(context: Context) : RouteAnchor {
    private val reference = WeakReference(context)

    internal fun context(): Context? = reference.get()
}
