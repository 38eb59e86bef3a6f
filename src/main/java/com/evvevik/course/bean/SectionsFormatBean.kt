/*
 * Pairs any payload with the itemType a multi-item adapter reads.
 */
package com.evvevik.course.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SectionsFormatBean(
    override var itemType: Int = 0, var data: Any
) : MultiItemEntity
