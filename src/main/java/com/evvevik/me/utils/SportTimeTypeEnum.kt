/*
 * Period a training chart covers, from one day to an all-time total.
 */
package com.evvevik.me.utils

enum class SportTimeTypeEnum {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    TOTAL

}
