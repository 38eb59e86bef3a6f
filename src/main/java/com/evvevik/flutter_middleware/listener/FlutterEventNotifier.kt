package com.evvevik.flutter_middleware.listener

import android.content.Context

/**
 * Flutter 事件通知器
 *
 * 单例对象，管理所有 Flutter 页面事件的监听器和通知
 *
 * 提供以下功能：
 * - 添加/移除事件监听器
 * - 通知所有注册的监听器处理事件
 * - 支持 DSL 风格的监听器构建
 *
 * 使用示例：
 * ```
 * // 添加监听器（DSL 风格）
 * FlutterEventNotifier.addListener {
 *     onFlutterPageClosed { activityName, data ->
 *         println("Page $activityName closed")
 *     }
 * }
 *
 * // 通知页面关闭
 * FlutterEventNotifier.notifyFlutterPageClosed("MyActivity", data)
 *
 * // 移除所有监听器
 * FlutterEventNotifier.cleanListeners()
 * ```
 */
object FlutterEventNotifier {

    /**
     * Keeps registration order and allows duplicates, so a listener added twice is notified twice,
     * and one removeListener call drops only its first entry.
     */
    private val listeners = mutableListOf<FlutterEventListener>()

    /**
     * 添加监听器（DSL 风格）
     *
     * 默认添加后不会自动移除，需要手动调用 [removeListener]
     *
     * @param shouldRemoveAfterCall 回调执行后是否自动移除监听器
     * @param block 构建监听器的 DSL 块
     */
    @Synchronized
    fun addListener(
        shouldRemoveAfterCall: Boolean = false,
        block: FlutterEventListenerBuilder.() -> Unit
    ) {
        val builder = FlutterEventListenerBuilder(shouldRemoveAfterCall).apply(block)
        listeners.add(builder.build())
    }

    /**
     * 添加监听器
     *
     * @param listener 要添加的监听器实例
     */
    @Synchronized
    fun addListener(listener: FlutterEventListener) {
        listeners.add(listener)
    }

    /**
     * 移除指定监听器
     *
     * @param listener 要移除的监听器实例
     */
    @Synchronized
    fun removeListener(listener: FlutterEventListener) {
        // Matches by equals, which for builder-made listeners is identity. The DSL overload
        // returns nothing, so such listeners leave only through shouldRemoveAfterCall or
        // cleanListeners.
        listeners.remove(listener)
    }

    /**
     * 清除所有监听器
     *
     * 建议在应用退出或不需要接收事件时调用
     */
    @Synchronized
    fun cleanListeners() {
        listeners.clear()
    }

    // ========================================
    // 通知方法
    // ========================================

    /**
     * 通知 Flutter 页面关闭事件
     */
    fun notifyFlutterPageClosed(activityName: String, data: Any? = null) {
        // Each notify copies the list first, so listeners that remove themselves mid-dispatch do
        // not break the loop, and listeners added during dispatch wait for the next event. Calls
        // run on the caller's thread in registration order.
        synchronized(this) { listeners.toList() }.forEach { it.onFlutterPageClosed(activityName, data) }
    }

    /**
     * 通知 Flutter 页面恢复事件
     */
    fun notifyFlutterPageResumed(activityName: String) {
        synchronized(this) { listeners.toList() }.forEach { it.onFlutterPageResumed(activityName) }
    }

    /**
     * 通知 Flutter 页面停止事件
     */
    fun notifyFlutterPageStopped(activityName: String) {
        synchronized(this) { listeners.toList() }.forEach { it.onFlutterPageStopped(activityName) }
    }

    /**
     * 通知埋点点击事件
     */
    fun notifyTrackClick(pageId: String, key: String, data: Map<String, String>) {
        synchronized(this) { listeners.toList() }.forEach { it.onTrackClick(pageId, key, data) }
    }

    /**
     * 通知埋点曝光事件
     */
    fun notifyTrackExpose(pageId: String, duration: Double, data: Map<String, String>) {
        synchronized(this) { listeners.toList() }.forEach { it.onTrackExpose(pageId, duration, data) }
    }

    /**
     * 通知打开原生页面事件
     */
    fun notifyOpenNativePage(name: String, data: Map<String, Any>?) {
        synchronized(this) { listeners.toList() }.forEach { it.onOpenNativePage(name, data) }
    }

    /**
     * 通知接收用户 ID 事件
     */
    fun notifyScaleUserId(scaleUserId: String?) {
        synchronized(this) { listeners.toList() }.forEach { it.onReceiveScaleUserId(scaleUserId) }
    }

    /**
     * 通知接收测量数据 ID 事件
     */
    fun notifyMeasureDataId(measureDataId: String?) {
        synchronized(this) { listeners.toList() }.forEach { it.onReceiveMeasureDataId(measureDataId) }
    }

    /**
     * 通知 AI 计划重新生成事件
     */
    fun notifyAIPlanRegenerate(context: Context) {
        synchronized(this) { listeners.toList() }.forEach { it.onReceiveAIPlanRegenerate(context) }
    }

}
