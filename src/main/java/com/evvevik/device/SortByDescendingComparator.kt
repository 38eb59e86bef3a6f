/*
 * Orders RateConfigBean items by sort, largest first, by passing the arguments to compareValues in
 * swapped order.
 */
package com.evvevik.device

import com.evvevik.device.bean.RateConfigBean
import kotlin.comparisons.compareValues

/**
 * 实现降序排序比较器
 */
class SortByDescendingComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o2 as RateConfigBean).sort, (o1 as RateConfigBean).sort)
    }
}
