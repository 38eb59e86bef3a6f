/*
 * Keeps the last positive heart-rate sample for holdMillis (10 s by default) after it arrives,
 * then drops it to 0. Positive samples overwrite the value and push the deadline forward. Zero or
 * negative samples and clock ticks only check expiry against the elapsed time the caller supplies.
 * clear() resets the value and deadline but keeps everPositive, so once any positive sample has
 * been seen, resolve returns 0 rather than the fallback.
 */
package com.evvevik.common.view

/**
 * 心率「数字显示」的保持策略。
 *
 * 两类事件入口：
 *  - onSample(rate)：采样到达（>0 覆盖并刷新计时，否则按时钟判断是否过期）
 *  - onClock(now)  ：定时器心跳触发，超时清除
 */
class HeartRateNumberHold(
    private val holdMillis: Long = HOLD_MILLIS
) {
    var displayed: Int = 0
        private set

    /** 当前这一段会话里是否已经收到过正采样（用于区分“刚坏”与“全程坏”） */
    private var everPositive = false

    /** 显示值过期的绝对时刻（elapsed 时间基准）；Long.MAX_VALUE 表示未设置 */
    private var clearAtElapsed = Long.MAX_VALUE

    /** 事件 A：每次采样到达。rate>0 覆盖并刷新计时；否则按当前时刻判断是否到期清除。 */
    fun onSample(rate: Int, nowElapsed: Long): Int {
        if (rate > 0) {
            everPositive = true
            displayed = rate
            // Example: a sample at 5000 with the default hold expires at 15000, so onClock(15000)
            // returns 0 unless a newer positive sample arrived.
            clearAtElapsed = nowElapsed + holdMillis
        } else {
            return onClock(nowElapsed)
        }
        return displayed
    }

    /** 事件 B：定时器心跳。到期则清除。 */
    fun onClock(nowElapsed: Long): Int {
        if (displayed > 0 && nowElapsed >= clearAtElapsed) {
            displayed = 0
        }
        return displayed
    }

    fun clear() {
        displayed = 0
        clearAtElapsed = Long.MAX_VALUE
    }

    /** 显示值优先；全程无正值才用 fallback，已有过正值时返回 0 */
    fun resolve(fallback: Int): Int {
        if (displayed > 0) return displayed
        return if (everPositive) 0 else fallback
    }

    companion object {
        /** 丢样多久后清除最后展示值 */
        const val HOLD_MILLIS = 10_000L
    }
}
