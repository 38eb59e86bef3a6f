package com.evvevik.me.utils

/** Periods of the body-data tabs (日 周 月 年). */
enum class BodyTimeTypeEnum {
    DAY,
    WEEK,
    MONTH,
    YEAR
}
