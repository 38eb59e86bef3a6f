package com.evvevik.heartrate.api

import android.content.Context

/** 由应用层提供的 UI 服务，用于处理 loading 和 toast 反馈。 */
interface HeartRateUiHost {
    /** loading 状态的最小接口。 */
    interface LoadingHandle {
        /**
         * Handles come only from createLoading; the host decides how show and dismiss are
         * rendered.
         */
        fun show()
        fun dismiss()
        fun isShowing(): Boolean
    }

    /**
     * 创建由宿主管理的 loading 句柄。
     *
     * @param context 上下文。
     * @param message loading 文本。
     * @return loading 句柄。
     */
    fun createLoading(context: Context, message: String? = null): LoadingHandle

    /**
     * 显示 toast 提示。
     *
     * @param message 提示内容。
     */
    fun showToast(message: String)
}
