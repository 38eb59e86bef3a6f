/*
 * Wraps a list of Records, each a MultiItemEntity whose itemType selects its view type in a
 * multi-item adapter.
 */
package com.evvevik.device.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * records has no default and must always be given.
 */
data class ScaleHistoryBean(
    val records: List<Records>
) {

    data class Records(
        override var itemType: Int= 0,
        var title: String = "",
        val dateTime: Long = 0L,
        val originId: String = "",
        val measureId: String = "",
        val insertType: Int = 0,
        val bodyFatRate: String = "",
        val weight: String = "",
        val id: String = "",
        val bmi: String = "",
        val electrodeType: Int = 0
    ) : MultiItemEntity
}
