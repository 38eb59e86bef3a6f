/*
 * Collects optional lambdas through DSL setters and wraps them in one FlutterEventListener. Each
 * callback of the built listener runs its lambda if one is set. Then, when shouldRemoveAfterCall
 * is true, it unregisters itself from FlutterEventNotifier, so any single event, whichever arrives
 * first, ends a one-shot listener.
 */
package com.evvevik.flutter_middleware.listener

import android.content.Context
import android.graphics.Bitmap

/**
 * Flutter 事件监听器构建器
 *
 * 使用 DSL 风格构建 FlutterEventListener 实例
 *
 * 使用方式：
 * ```
 * FlutterEventNotifier.addListener {
 *     onFlutterPageClosed { activityName, data ->
 *         // 处理页面关闭事件
 *     }
 *     onTrackClick { pageId, key, data ->
 *         // 处理点击事件
 *     }
 * }
 * ```
 *
 * @param shouldRemoveAfterCall 回调执行后是否自动移除监听器
 */
class FlutterEventListenerBuilder(private val shouldRemoveAfterCall: Boolean) {

    /**
     * Each action stays null until its setter runs. A null action makes the matching callback do
     * nothing, but the optional self-removal still happens. Example: with shouldRemoveAfterCall
     * true and only onTrackClick set, a resumed event arriving first runs nothing, removes the
     * listener, and the click lambda then never fires.
     */
    private var onClosedAction: ((String, Any?) -> Unit)? = null
    private var onFlutterPageResumedAction: ((String) -> Unit)? = null
    private var onFlutterPageStoppedAction: ((String) -> Unit)? = null
    private var onShareImageAction: ((Bitmap, Int) -> Unit)? = null
    private var onTrackClickAction: ((String, String, Map<String, String>) -> Unit)? = null
    private var onTrackExposeAction: ((String, Double, Map<String, String>) -> Unit)? = null
    private var onOpenNativePageAction: ((String,  Map<String, Any>?) -> Unit)? = null
    private var onReceiveScaleUserIdAction: ((String?) -> Unit)? = null
    private var onReceiveMeasureDataIdAction: ((String?) -> Unit)? = null
    private var onReceiveAIPlanRegenerateAction: ((Context) -> Unit)? = null


    /**
     * 设置 Flutter 页面关闭回调
     */
    fun onFlutterPageClosed(block: (String, Any?) -> Unit) {
        // Calling a setter again replaces the earlier lambda; only one lambda per event is kept.
        this.onClosedAction = block
    }

    /**
     * 设置 Flutter 页面恢复回调
     */
    fun onFlutterPageResumed(block: (String) -> Unit) {
        this.onFlutterPageResumedAction = block
    }

    /**
     * 设置 Flutter 页面停止回调
     */
    fun onFlutterPageStopped(block: (String) -> Unit) {
        this.onFlutterPageStoppedAction = block
    }

    /**
     * 设置分享图片回调
     */
    fun onShareImage(block: (Bitmap, Int) -> Unit) {
        this.onShareImageAction = block
    }

    /**
     * 设置点击埋点回调
     */
    fun onTrackClick(block: (String, String, Map<String, String>) -> Unit) {
        this.onTrackClickAction = block
    }

    /**
     * 设置曝光埋点回调
     */
    fun onTrackExpose(block: (String, Double, Map<String, String>) -> Unit) {
        this.onTrackExposeAction = block
    }

    /**
     * 设置打开原生页面回调
     */
    fun onOpenNativePage(block: (String,Map<String, Any>?) -> Unit) {
        this.onOpenNativePageAction = block
    }

    /**
     * 设置接收用户 ID 回调
     */
    fun onReceiveScaleUserId(block: (String?) -> Unit) {
        this.onReceiveScaleUserIdAction = block
    }

    /**
     * 设置接收测量数据 ID 回调
     */
    fun onReceiveMeasureDataId(block: (String?) -> Unit) {
        this.onReceiveMeasureDataIdAction = block
    }

    /**
     * 设置 AI 计划重新生成回调
     */
    fun onReceiveAIPlanRegenerate(block: (Context) -> Unit) {
        this.onReceiveAIPlanRegenerateAction = block
    }

    /**
     * 构建 FlutterEventListener 实例
     */
    fun build(): FlutterEventListener {
        // The anonymous object reads the builder's fields when an event arrives, not when build
        // runs. Setters called after build therefore still change the built listener, and calling
        // build twice gives two listeners that share the same fields.
        return object : FlutterEventListener {
            override fun onReceiveAIPlanRegenerate(context: Context) {
                onReceiveAIPlanRegenerateAction?.invoke(context)
                if (shouldRemoveAfterCall) {
                    // Removal runs after the lambda, so the lambda still executes on the call that
                    // unregisters. The anonymous object keeps identity equality, so exactly this
                    // instance is removed. FlutterEventNotifier dispatches over a copied list, so
                    // removing here does not disturb the dispatch in progress.
                    FlutterEventNotifier.removeListener(this)
                }
            }

            override fun onReceiveMeasureDataId(measureDataId: String?) {
                onReceiveMeasureDataIdAction?.invoke(measureDataId)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }

            override fun onReceiveScaleUserId(scaleUserId: String?) {
                onReceiveScaleUserIdAction?.invoke(scaleUserId)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }


            override fun onFlutterPageClosed(activityName: String, data: Any?) {
                // The data value is forwarded unchanged, including null, which is the notifier's
                // default for notifyFlutterPageClosed.
                onClosedAction?.invoke(activityName, data)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }

            override fun onFlutterPageResumed(activityName: String) {
                onFlutterPageResumedAction?.invoke(activityName)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }

            override fun onFlutterPageStopped(activityName: String) {
                onFlutterPageStoppedAction?.invoke(activityName)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }


            override fun onTrackClick(pageId: String, key: String, data: Map<String, String>) {
                onTrackClickAction?.invoke(pageId, key, data)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }

            override fun onTrackExpose(
                pageId: String,
                duration: Double,
                data: Map<String, String>
            ) {
                // The duration arrives as given by notifyTrackExpose, with no unit conversion or
                // checking here.
                onTrackExposeAction?.invoke(pageId, duration, data)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }

            override fun onOpenNativePage(
                name: String,
                data: Map<String, Any>?
            ) {
                // The data map is passed through as is, including null, exactly as
                // notifyOpenNativePage received it.
                onOpenNativePageAction?.invoke(name, data)
                if (shouldRemoveAfterCall) {
                    FlutterEventNotifier.removeListener(this)
                }
            }
        }
    }
}
