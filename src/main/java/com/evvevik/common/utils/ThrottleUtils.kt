/*
 * Reports whether an action with a given tag comes within the interval of its last accepted time,
 * keeping one timestamp per tag under a lock.
 */
package com.evvevik.common.utils

/**
 *
 *   防抖工具
 * */
object ThrottleUtils {
    private val lastClickMap: MutableMap<String, Long> = LinkedHashMap()
    private val lock = Any()

    /**
     *
     *   判断是否需要防抖
     * */
    @JvmOverloads
    fun isThrottling(tag: String, interval: Long = 500) : Boolean{
        val currentTime = System.currentTimeMillis()

        // 使用synchronized块确保线程安全
        synchronized(lock) {
            val lastClickTime = lastClickMap[tag]

            // 检查时间间隔
            if (lastClickTime != null && currentTime - lastClickTime < interval) {
                return true  // 需要防抖
            }

            // Only accepted calls update the stamp, so with 500 ms, calls at 0, 300 and 600 ms
            // give false, true, false.
            lastClickMap[tag] = currentTime
        }
        return false
    }
}
