/*
 * Keeps a set of ConfigObserver per module and delivers item lists through a replaceable
 * dispatcher, by default on the main thread. Subscribing replays current data at once, and publish
 * pushes each changed module's items. isCurrent is checked inside the dispatched runnable, so a
 * stale queued callback is dropped.
 */
package com.evvevik.common.config

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 配置中心内存事件总线。
 * 以 `moduleCode` 为维度维护订阅关系，并通过 dispatcher 分发回调，默认在主线程执行。
 */
class ConfigCenterEventBus(
    private val dispatcher: (Runnable) -> Unit = defaultDispatcher()
) {
    private val observers = ConcurrentHashMap<String, CopyOnWriteArraySet<ConfigObserver>>()

    /**
     * 注册观察者，并立即把当前模块快照回放给它。
     */
    fun subscribe(
        moduleCode: String,
        observer: ConfigObserver,
        currentItems: List<ConfigItem>,
        isCurrent: () -> Boolean = { true }
    ) {
        observers.getOrPut(moduleCode) { CopyOnWriteArraySet() }.add(observer)
        // Replays the list passed in at subscribe time, not one read when the callback runs.
        dispatch(moduleCode, observer, currentItems, isCurrent)
    }

    /**
     * 取消指定模块下的观察者订阅。
     */
    fun unsubscribe(moduleCode: String, observer: ConfigObserver) {
        val moduleObservers = observers[moduleCode] ?: return
        moduleObservers.remove(observer)
        if (moduleObservers.isEmpty()) {
            // The two-argument remove drops the entry only if it is still mapped to this same set.
            observers.remove(moduleCode, moduleObservers)
        }
    }

    /**
     * 注册观察者，并在分发时读取当前模块数据回放给它；数据为空时不回调。
     */
    fun subscribe(
        moduleCode: String,
        observer: ConfigObserver,
        currentItems: () -> List<ConfigItem>?
    ) {
        observers.getOrPut(moduleCode) { CopyOnWriteArraySet() }.add(observer)
        dispatcher(Runnable {
            // The items are read when the runnable runs, and a null result skips the callback.
            // This overload has no isCurrent check.
            val items = currentItems() ?: return@Runnable
            observer.onChanged(moduleCode, items)
        })
    }

    /**
     * 根据最新快照通知所有受影响模块的观察者。
     */
    fun publish(changedModules: Set<String>, snapshot: ConfigSnapshot, isCurrent: () -> Boolean = { true }) {
        changedModules.forEach { moduleCode: String ->
            val items = snapshot.modules[moduleCode] ?: emptyList()
            observers[moduleCode]?.forEach { observer: ConfigObserver ->
                dispatch(moduleCode, observer, items, isCurrent)
            }
        }
    }

    /**
     * 统一通过可替换的 dispatcher 派发回调，isCurrent 为 false 时跳过。
     */
    private fun dispatch(
        moduleCode: String,
        observer: ConfigObserver,
        items: List<ConfigItem>,
        isCurrent: () -> Boolean = { true }
    ) {
        dispatcher(Runnable {
            if (isCurrent()) {
                observer.onChanged(moduleCode, items)
            }
        })
    }

    companion object {
        /**
         * 默认在主线程执行回调，已在主线程时直接执行。
         */
        private fun defaultDispatcher(): (Runnable) -> Unit = { runnable ->
            val mainLooper = Looper.getMainLooper()
            if (Looper.myLooper() == mainLooper) {
                // On the main thread the callback runs synchronously, so a subscribe call made
                // there replays before it returns.
                runnable.run()
            } else {
                Handler(mainLooper).post(runnable)
            }
        }
    }
}
