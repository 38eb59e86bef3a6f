package com.evvevik.heartrate.api

import android.content.Context

/**
 * [HeartRateSportDeviceSession] 的创建工厂。
 */
interface HeartRateSportDeviceSessionFactory {
    /** 设备会话创建时使用的配置选项。 */
    data class Options(
        val equipmentId: String,
        val isAssessmentCourse: Boolean
    )

    /**
     * 创建设备会话实例。
     *
     * @param context 上下文。
     * @param options 创建选项。
     * @return 设备会话实例。
     */
    fun create(context: Context, options: Options): HeartRateSportDeviceSession
}
