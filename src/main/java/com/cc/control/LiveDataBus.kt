/*
 * Keeps one lazily created LiveData per string key in a global map and hands it out either typed
 * (with<T>) or untyped (BusChannel). Observers registered forever under a tag are also recorded in
 * taggedObservers. That lets removeObserver(key, tag) or removeObserver() detach them later
 * without the caller holding the Observer. Both maps are guarded by the object's monitor, while
 * the LiveData calls themselves run outside it.
 */
package com.cc.control

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 按 key 分发事件的全局总线, 每个 key 一个 LiveData(粘性: 新观察者会收到最后一个值)。
 * observeForever(tag, observer) 登记的观察者由 removeObserver(key, tag) 取消。
 */
object LiveDataBus {
    private val bus = HashMap<String, BusMutableLiveData<Any?>>()

    /** key -> (tag -> observer) */
    private val taggedObservers = HashMap<String, MutableMap<String, Observer<Any?>>>()

    @Suppress("UNCHECKED_CAST")
    @JvmName("withType")
    fun <T> with(key: String): BusMutableLiveData<T> = liveData(key) as BusMutableLiveData<T>

    /**
     * 不指定类型的取法, 值的类型由观察者决定
     */
    fun with(key: String): BusChannel = BusChannel(liveData(key))

    /**
     * 任意线程可调用, 值在主线程分发
     */
    fun postValue(key: String, value: Any?) {
        // The value is delivered on the main thread. Several posts made before dispatch collapse
        // to the last one.
        liveData(key).postValue(value)
    }

    fun removeObserver(key: String, tag: String) {
        // The tag entry is removed under the lock. An unknown key or tag returns before any
        // LiveData is created.
        val observer = synchronized(this) { taggedObservers[key]?.remove(tag) } ?: return
        liveData(key).removeObserver(observer)
    }

    /**
     * 取消全部以 tag 登记的观察者
     */
    fun removeObserver() {
        val all = synchronized(this) {
            // A snapshot is taken and the map is cleared inside the lock, so the detach loop below
            // iterates a copy rather than the shared map.
            val copy = taggedObservers.mapValues { it.value.values.toList() }
            taggedObservers.clear()
            copy
        }
        all.forEach { (key, observers) -> observers.forEach { liveData(key).removeObserver(it) } }
    }

    @Synchronized
    private fun liveData(key: String): BusMutableLiveData<Any?> =
        bus.getOrPut(key) { BusMutableLiveData(key) }

    /**
     * 同一 tag 只保留最新的一个观察者
     */
    @Suppress("UNCHECKED_CAST")
    internal fun observeTagged(key: String, tag: String, observer: Observer<*>) {
        // The earlier observer for this tag is detached before the new one is stored and attached.
        removeObserver(key, tag)
        val o = observer as Observer<Any?>
        synchronized(this) { taggedObservers.getOrPut(key) { HashMap() }[tag] = o }
        // observeForever must run on the main thread. Because the bus is sticky, it immediately
        // delivers the current value if one has been set.
        liveData(key).observeForever(o)
    }

    /**
     * Carries its key so the tagged observeForever can register through the bus's tag map.
     */
    class BusMutableLiveData<T> internal constructor(private val key: String) : MutableLiveData<T>() {
        fun observeForever(tag: String, observer: Observer<in T>) {
            observeTagged(key, tag, observer)
        }
    }

    /**
     * with(key) 的无类型视图, 观察者的类型即值的类型
     */
    @Suppress("UNCHECKED_CAST")
    class BusChannel internal constructor(private val liveData: BusMutableLiveData<Any?>) {
        /**
         * Null until a value has been set or posted on this key.
         */
        val value: Any? get() = liveData.value

        fun postValue(value: Any?) = liveData.postValue(value)

        /**
         * Sets the value synchronously, which LiveData allows only on the main thread; postValue
         * is the cross-thread form.
         */
        fun setValue(value: Any?) {
            liveData.value = value
        }

        /**
         * The Any? overloads get their own JVM names because they would otherwise clash with their
         * generic twins after erasure.
         */
        @JvmName("observeAny")
        fun observe(owner: LifecycleOwner, observer: Observer<Any?>) = liveData.observe(owner, observer)

        /**
         * The typed observer is cast to Observer<Any?>, so a value of another type reaches it
         * unchecked.
         */
        fun <T> observe(owner: LifecycleOwner, observer: Observer<T>) =
            liveData.observe(owner, observer as Observer<Any?>)

        @JvmName("observeForeverAny")
        fun observeForever(observer: Observer<Any?>) = liveData.observeForever(observer)

        fun <T> observeForever(observer: Observer<T>) = liveData.observeForever(observer as Observer<Any?>)

        @JvmName("observeForeverTagAny")
        fun observeForever(tag: String, observer: Observer<Any?>) = liveData.observeForever(tag, observer)

        fun <T> observeForever(tag: String, observer: Observer<T>) =
            liveData.observeForever(tag, observer as Observer<Any?>)

        /**
         * Meant for plain observers. A tagged observer removed here keeps its entry in the tag
         * map; LiveDataBus.removeObserver(key, tag) removes both.
         */
        fun removeObserver(observer: Observer<*>) = liveData.removeObserver(observer as Observer<Any?>)
    }
}
