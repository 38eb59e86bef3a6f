/*
 * Resolves the receiver's route, then reports failure, hands the path to onSuccess, or navigates
 * to it. An empty path calls only onFail; otherwise onMatch runs after the navigation or the
 * callback.
 */
@file:JvmName("AppLinkMangerKt")

package com.evvevik.common.link

import android.content.Context
import android.os.Bundle
import com.evvevik.common.bean.LinkWhenParamBean

fun LinkWhenParamBean.linkDispose(
    context: Context,
    bundle: Bundle? = null,
    onSuccess: ((routerPath: String) -> Unit)? = null,
    onMatch: (() -> Unit)? = null,
    onFail: (() -> Unit)? = null,
) {
    val linkRouterPath = AppLinkManger.getLinkRouterPath(this)

    if (linkRouterPath.isEmpty()) {
        onFail?.invoke()
    } else {
        // Supplying onSuccess replaces the default goPath navigation, so the caller must open the
        // path itself.
        if (onSuccess == null) {
            AppLinkManger.goPath(context, linkRouterPath, bundle)
        } else {
            onSuccess.invoke(linkRouterPath)
        }
        onMatch?.invoke()
    }
}
