/*
 * Finds the section playing at a millisecond position, scanning sections in order.
 */
package com.evvevik.player.utils

/**
 * 根据播放位置（毫秒）和每一段 [beginTime or endTime] 秒，得到**当前**加载/显示的课程段
 */
object LessonPlanTimeline {
    fun <T> currentAt(
        positionMs: Long,
        sections: Collection<T>,
        beginTime: (T) -> Int,
        endTime: (T) -> Int
    ): T? {
        for (it in sections) {
            // The range is half-open and in seconds, so at 65000 ms a 60–90 section matches; the
            // first match wins, else null.
            if (positionMs >= beginTime(it).toLong() * 1000L && positionMs < endTime(it).toLong() * 1000L) {
                return it
            }
        }
        return null
    }
}
