/*
 * Receives the save-image permission result and takes no action on either outcome.
 */
package com.evvevik.web

object SaveImagePermissionResult: (Boolean, List<String>, List<String>) -> Unit {
    override fun invoke(allGranted: Boolean, deniedList: List<String>, alwaysDeniedList: List<String>) {
        //请求权限的结果
    }
}
