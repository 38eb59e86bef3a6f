package com.evvevik.common.utils

import android.content.Context

/**
 * Explains a permission in a dialog before the system asks for it. Declining the dialog asks
 * nothing and reports the permissions as denied.
 */
object DialogManageUtils {

    private fun explainThenRequest(
        context: Context,
        content: String,
        permissions: Array<String>,
        result: ((allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit)?
    ) {
        PermissionUtils.permissionsDialog(context, content) { which ->
            if (which == 1) {
                PermissionUtils.requestPermissions(context, permissions, result = result)
            } else {
                result?.invoke(false, emptyList(), permissions.toList())
            }
        }
    }

    /** Bluetooth and location, needed to find and connect devices. */
    fun showBlueLocation(
        context: Context,
        result: ((allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit)? = null
    ) {
        explainThenRequest(
            context, "连接设备需要获取蓝牙与位置权限，用于搜索和连接附近的运动设备",
            PermissionUtils.getPermissionsDevice(), result
        )
    }

    /** Camera, Bluetooth and location, needed to scan a device code and connect. */
    fun showScanCodeConnection(context: Context, onSuccess: () -> Unit, onFail: () -> Unit) {
        explainThenRequest(
            context, "扫码连接需要获取相机、蓝牙与位置权限，用于识别设备二维码并连接设备",
            PermissionUtils.getPermissionsCameraAndDevice()
        ) { allGranted, _, _ -> if (allGranted) onSuccess() else onFail() }
    }

    /** Storage, needed to pick pictures from the album; onAgree runs once the user agrees. */
    fun showAlbum(context: Context, onAgree: () -> Unit) {
        PermissionUtils.permissionsDialog(context, "选择图片需要获取存储权限，用于读取相册中的图片") {
            if (it == 1) onAgree()
        }
    }

    /** Storage, needed to save a picture; listener gets 0 (declined) or 1 (agreed). */
    fun showStorageTip(context: Context, listener: (Int) -> Unit) {
        PermissionUtils.permissionsDialog(context, "保存图片需要获取存储权限，用于将图片保存到相册", listener)
    }

    /** Storage, needed by the food scan camera to read and keep photos. */
    fun showFoodScanCameraTip(
        context: Context,
        result: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
    ) {
        explainThenRequest(
            context, "拍照识别食物需要获取存储权限，用于读取和保存照片",
            PermissionUtils.getPermissionsStorage(), result
        )
    }
}
