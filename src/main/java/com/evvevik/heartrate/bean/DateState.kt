package com.evvevik.heartrate.bean

//日期状态枚举
enum class DateState {
    /**
     * Declared in time order, so ordinal and compareTo run past, today, future.
     */
    PAST,    // 过去
    TODAY,   // 今天
    FUTURE   // 未来
}
