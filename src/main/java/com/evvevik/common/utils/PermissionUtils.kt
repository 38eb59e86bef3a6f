/*
 * Builds the runtime permission lists for storage, calendar, location, Bluetooth devices, camera
 * and audio, checks whether any of them is missing, and asks for them. Requests go either straight
 * to ActivityCompat or through PermissionX. The callback-driven requestPermissions overload first
 * sorts each missing permission as never asked, denied once or permanently denied. It does this
 * with the platform rationale flag and a stored "permission_requested_" flag. It then runs one
 * callback, which shows a HintDialog, launches the request, or sends the user to the app settings.
 * The flag is written only after a request returns denied permissions, so later checks depend on
 * earlier requests.
 */
package com.evvevik.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evvevik.common.R
import com.evvevik.common.dialog.HintDialog
import com.permissionx.guolindev.PermissionX
import kotlin.jvm.JvmStatic

/**
 * 权限申请
 */
object PermissionUtils {
    const val REQUEST_CODE_DEVICE_HISTORY = 0x019A
    const val REQUEST_CODE_DEVICE_SELECT = 0x01A4
    const val REQUEST_CODE_ADD_SCALE_ACCOUNT = 0x01AE

    /**
     * CAMERA is requested in both branches; from API 33 the three media-read permissions replace
     * the external storage pair.
     */
    @JvmStatic
    fun getPermissionsStorage() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,//图片
            Manifest.permission.READ_MEDIA_AUDIO,//音频
            Manifest.permission.READ_MEDIA_VIDEO//视频
        )
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    @JvmStatic
    fun getPermissionsCalendar() = arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR
    )

    @JvmStatic
    fun getPermissionsLocation() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * From API 31 the three Bluetooth runtime permissions are requested; older releases have no
     * such permissions, so the location pair is requested there instead.
     */
    @JvmStatic
    fun getPermissionsDevice() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Uses the same API 31 split as getPermissionsDevice, with CAMERA added to the front of each
     * branch.
     */
    @JvmStatic
    fun getPermissionsCameraAndDevice() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @JvmStatic
    fun getPermissionsAudio() = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    // Kotlin callers read the lists as properties as well as through the getters above.
    val permissionsStorage @JvmName("permissionsStorageList") get() = getPermissionsStorage()
    /**
     * Each read calls the getter again, so every access returns a newly built array.
     */
    val permissionsLocation @JvmName("permissionsLocationList") get() = getPermissionsLocation()
    val permissionsDevice @JvmName("permissionsDeviceList") get() = getPermissionsDevice()
    val permissionsAudio @JvmName("permissionsAudioList") get() = getPermissionsAudio()

    /**
     * 检查权限
     */
    fun openBluetoothSetting(context: android.content.Context) = context.startActivity(android.content.Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))

    /**
     * Returns true as soon as one entry is not granted. It returns false for an empty array and
     * always below API 23, where permissions are granted at install time.
     */
    fun lacksPermission(context: Context, array: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            array.forEach {
                if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 若有权限缺失，请求权限
     */
    fun requestLackPermission(context: Context, array: Array<String>): Boolean {
        // Returns true only when nothing is missing. When a request is launched it returns false
        // right away, because the outcome arrives later.
        if (lacksPermission(context, array)) {
            requestPermissions(context, array)
        } else return true
        return false
    }

    /**
     * 权限申请Dialog
     * @param context AppCompatActivity | Fragment
     * @param isShowScore 是否显示提示
     * @param message 提示的具体内容
     * @param result 提示结果 allGranted 是否全部同意 grantedList 同意的权限列表 deniedList 拒绝的权限列表
     */
    fun requestPermissions(
        context: Context,
        permissionStr: Array<String>,
        isShowScore: Boolean = false,
        message: String? = null,
        positiveTxt: String? = null,
        negativeTxt: String? = null,
        result: ((allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit)? = null
    ) {
        // For an Activity without a result callback, or one that is not a FragmentActivity, the
        // request goes straight to ActivityCompat with request code 100 and returns; result and the
        // dialog parameters are not used, and the outcome reaches that Activity's
        // onRequestPermissionsResult.
        if (context is Activity && (result == null || context !is FragmentActivity)) {
            // With this path the caller's own onRequestPermissionsResult must handle request code
            // 100.
            ActivityCompat.requestPermissions(context, permissionStr, 100)
            return
        }

        val activity = context as? FragmentActivity
        val fragment = context as? Fragment
        if (activity == null && fragment == null) {
            // Reached when the context is neither a FragmentActivity nor a Fragment, for example
            // an application context.
            throw IllegalArgumentException("Context must be a FragmentActivity or Fragment")
        }
        val permissionBuilder = when {
            activity != null -> PermissionX.init(activity)
            fragment != null -> PermissionX.init(fragment)
            else -> return
        }
        permissionBuilder
            .permissions(permissionStr.asList())
            .onForwardToSettings { scope, deniedList ->
                if (isShowScore && message != null && positiveTxt != null) {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        message,
                        positiveTxt,
                        negativeTxt
                    )
                }
            }
            .request { allGranted, grantedList, deniedList ->
                result?.invoke(allGranted, grantedList, deniedList)
            }
    }

    /**
     * 检查并申请权限，需在 Activity 中调用。
     *
     * @param context Activity 上下文。
     * @param permissions 需要申请的权限数组。
     * @param onAllGranted 当所有权限都已授予时执行的回调。
     * @param content 弹窗显示的内容。为 null 则不弹窗，直接请求权限或跳转设置页。
     * @param onCancel 用户在弹窗中选择暂不授权时的回调。
     * @param onNeedRequest 权限需要申请时的回调，参数为申请动作；设置后不再弹出默认弹窗。
     * @param onPermanentlyDenied 权限被永久拒绝时的回调，参数为跳转设置页的动作；设置后不再弹出默认弹窗。
     */
    fun requestPermissions(
        context: Context,
        permissions: Array<String>,
        onAllGranted: () -> Unit,
        content: String? = null,
        onCancel: (() -> Unit)? = null,
        onNeedRequest: ((requestAction: () -> Unit) -> Unit)? = null,
        onPermanentlyDenied: ((requestAction: () -> Unit) -> Unit)? = null
    ) {
        // checkPermissionsSimple picks exactly one branch. The onNeedRequest branch wraps a
        // PermissionX request in requestAction, and the onPermanentlyDenied branch wraps
        // goToAppSetting. Each action is then handed to the caller's hook, gated behind the
        // content dialog, or run directly.
        checkPermissionsSimple(
            context,
            permissions,
            onAllGranted = onAllGranted,
            onNeedRequest = {
                val requestAction: () -> Unit = {
                    requestPermissions(
                        context,
                        permissions,
                        result = { allGranted, _, deniedList ->
                            // 记录已请求过的权限，用于区分永久拒绝
                            deniedList.forEach {
                                // Only denied permissions are flagged. A later check that finds
                                // one of them still denied treats it as denied once when the
                                // rationale flag is true, and as permanently denied when it is
                                // false.
                                mmkvSet("permission_requested_$it", true)
                            }
                            if (allGranted) {
                                // onAllGranted fires only when every permission was granted. A
                                // partial grant ends here silently, and the next call classifies
                                // the remaining denials again.
                                onAllGranted.invoke()
                            }
                        }
                    )
                }
                if (onNeedRequest != null) {
                    // Precedence is: caller hook, then the content dialog (button 1 runs the
                    // request, any other value calls onCancel), then an immediate request.
                    onNeedRequest.invoke(requestAction)
                } else if (content != null) {
                    permissionsDialog(context, content) {
                        if (it == 1) {
                            requestAction()
                        } else {
                            onCancel?.invoke()
                        }
                    }
                } else {
                    requestAction()
                }
            },
            onPermanentlyDenied = {
                val requestAction: () -> Unit = {
                    context.goToAppSetting()
                }
                if (onPermanentlyDenied != null) {
                    onPermanentlyDenied.invoke(requestAction)
                } else if (content != null) {
                    // Without a caller hook, a permanent denial shows the same dialog with an
                    // extra line pointing to the settings. Accepting it opens the app settings
                    // instead of requesting again.
                    permissionsDialog(context, "$content\n请前往设置中手动开启") {
                        if (it == 1) {
                            requestAction()
                        } else {
                            onCancel?.invoke()
                        }
                    }
                } else {
                    requestAction()
                }
            }
        )
    }

    /**
     * 仅检查权限状态，按优先级执行对应回调
     */
    private fun checkPermissionsSimple(
        context: Context,
        permissions: Array<String>,
        onAllGranted: (() -> Unit)? = null,
        onNeedRequest: (() -> Unit)? = null,
        onDeniedOnce: (() -> Unit)? = null,
        onPermanentlyDenied: (() -> Unit)? = null
    ) {
        // The rationale check below needs an Activity, so any other context throws before anything
        // is checked.
        val activity = context as? Activity
            ?: throw IllegalArgumentException("Context must be an instance of Activity for permission check.")

        var allGranted = true
        var hasPermanentlyDenied = false
        var hasDeniedOnce = false
        var hasNotAsked = false

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after a permanent denial. The stored flag separates these two cases.
                val hasBeenRequestedBefore = mmkvGet("permission_requested_$permission", false)

                if (!hasBeenRequestedBefore) {
                    hasNotAsked = true
                } else if (shouldShowRationale) {
                    hasDeniedOnce = true
                } else {
                    hasPermanentlyDenied = true
                }
                allGranted = false
            }
        }
        // 根据优先级调用回调
        when {
            // The worst state across all permissions wins. Example: CAMERA never requested (flag
            // false) plus RECORD_AUDIO flagged with no rationale gives hasNotAsked and
            // hasPermanentlyDenied, so only onPermanentlyDenied runs.
            hasPermanentlyDenied -> onPermanentlyDenied?.invoke()
            // requestPermissions passes no onDeniedOnce, so a permission denied once leads to
            // onNeedRequest and is asked again.
            hasDeniedOnce -> (onDeniedOnce ?: onNeedRequest)?.invoke()
            hasNotAsked -> onNeedRequest?.invoke()
            // allGranted stays true only if the loop found nothing missing. An empty array
            // therefore goes straight to onAllGranted.
            allGranted -> onAllGranted?.invoke()
        }
    }

    fun checkPermissionsCameraAndDevice(context: Context, onSuccess: () -> Unit, onFail: () -> Unit) {
        // When anything is missing, both outcomes are left to
        // DialogManageUtils.showScanCodeConnection. Otherwise onSuccess runs synchronously.
        if (lacksPermission(context, getPermissionsCameraAndDevice())) {
            DialogManageUtils.showScanCodeConnection(context, { onSuccess() }, { onFail() })
        } else {
            onSuccess.invoke()
        }
    }

    /**
     * 权限提示Dialog
     * @param content 需要授权的权限提示文案
     * @param listener 0：取消 1：同意
     */
    fun permissionsDialog(context: Context, content: String, listener: (which: Int) -> Unit) {
        // listener receives the action value from the dialog's click listener; the
        // requestPermissions branches treat 1 as consent and any other value as cancel.
        HintDialog(context)
            .setIconTopFull(R.mipmap.base_icon_permissions)
            .setTitle("授权示例应用获取权限")
            .setContent(content)
            .setButtonText("暂不授权", "允许授权")
            .setClickListener { dialog, action ->
                dialog.dismiss()
                // The dialog is dismissed before the listener runs, so a follow-up request or
                // settings screen opens after the dialog has closed.
                listener.invoke(action)
            }
            .show()
    }
}
