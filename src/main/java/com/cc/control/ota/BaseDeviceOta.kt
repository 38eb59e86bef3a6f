/*
 * Base for firmware upgrades. create stores the device, context, file URI and callback, and a
 * subclass's initFilePath then starts the upgrade and reports through onProgress and onResult.
 * isFinish gates both, so once a result has been reported or resetUpdate has run, no more
 * callbacks fire. As a lifecycle observer, the owner's destruction resets the upgrade.
 */
package com.cc.control.ota

import android.content.Context
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cc.control.bean.DevicePropertyBean

/**
 * 固件升级基类; 进度以 listener(状态, 进度) 回调: 状态 0 升级中(进度 0-100), 1 完成, 2 失败
 */
abstract class BaseDeviceOta : DefaultLifecycleObserver {
    protected var propertyBean: DevicePropertyBean? = null
    protected var context: Context? = null
    protected var fileUri: Uri? = null
    protected var listener: ((status: Int, progress: Int) -> Unit)? = null

    /** 已结束(完成、失败或被重置) */
    protected var isFinish = false

    fun create(bean: DevicePropertyBean, context: Context, uri: Uri?, listener: (status: Int, progress: Int) -> Unit) {
        this.propertyBean = bean
        // Keeps the application context so a long upgrade does not hold on to an Activity.
        this.context = context.applicationContext
        this.fileUri = uri
        this.listener = listener
        isFinish = false
    }

    /**
     * 固件文件就绪, 开始升级
     */
    abstract fun initFilePath(path: String)

    /**
     * 停止升级并不再回调
     */
    open fun resetUpdate() {
        isFinish = true
    }

    protected fun onProgress(progress: Int) {
        if (!isFinish) listener?.invoke(STATUS_UPDATING, progress)
    }

    /**
     * Reports only the first result: success maps to (1, 100) and failure to (2, 0).
     */
    protected fun onResult(success: Boolean) {
        if (isFinish) return
        isFinish = true
        listener?.invoke(if (success) STATUS_SUCCESS else STATUS_FAIL, if (success) 100 else 0)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resetUpdate()
    }

    companion object {
        const val STATUS_UPDATING = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2
    }
}
