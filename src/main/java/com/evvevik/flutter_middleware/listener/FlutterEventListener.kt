package com.evvevik.flutter_middleware.listener

import android.content.Context

/**
 * Flutter 页面和事件监听回调接口
 *
 * 用于处理 Flutter 与 Native 之间的各种交互事件
 *
 * 使用方式：
 * 1. 直接实现该接口
 * 2. 使用 FlutterEventListenerBuilder 构建器模式
 *
 * @see FlutterEventListenerBuilder
 * @see FlutterEventNotifier
 */
interface FlutterEventListener {

    /**
     * Flutter 页面关闭时的回调
     *
     * @param activityName 关闭页面的 Activity 名称
     * @param data 页面关闭时返回的数据（可选）
     */
    fun onFlutterPageClosed(
        activityName: String,
        data: Any? = null
    )

    /**
     * Flutter 页面恢复时的回调
     *
     * @param activityName 恢复的 Activity 名称
     */
    fun onFlutterPageResumed(activityName: String)

    /**
     * Flutter 页面停止时的回调
     *
     * @param activityName 停止的 Activity 名称
     */
    fun onFlutterPageStopped(activityName: String)

    /**
     * 埋点点击事件
     *
     * @param pageId 页面 ID
     * @param key 点击的元素标识
     * @param data 埋点携带的数据
     */
    fun onTrackClick(
        pageId: String,
        key: String,
        data: Map<String, String>
    )

    /**
     * 埋点曝光事件
     *
     * @param pageId 页面 ID
     * @param duration 曝光时长
     * @param data 埋点携带的数据
     */
    fun onTrackExpose(
        pageId: String,
        duration: Double,
        data: Map<String, String>
    )

    /**
     * 打开原生页面回调
     *
     * @param name 页面名称（对应不同的原生页面）
     * @param data 携带的数据
     */
    fun onOpenNativePage(name: String, data: Map<String, Any>?)

    /**
     * 接收称重用户 ID
     *
     * @param scaleUserId 用户 ID
     */
    fun onReceiveScaleUserId(scaleUserId: String?)

    /**
     * 接收测量数据 ID
     *
     * @param measureDataId 测量数据 ID
     */
    fun onReceiveMeasureDataId(measureDataId: String?)

    /**
     * 接收 AI 计划重新生成指令
     *
     * @param context 上下文
     */
    fun onReceiveAIPlanRegenerate(context: Context)

}
