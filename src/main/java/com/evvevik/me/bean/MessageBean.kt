/*
 * Holds one row of a message list that mixes several layouts. itemType, required by
 * MultiItemEntity, tells the adapter which layout to bind. Every field is mutable and has a
 * display-ready default.
 */
package com.evvevik.me.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MessageBean(
    override var itemType: Int = TYPE_IMAGE_LEFT_CARD,
    var id: Long = 0,
    var code: String = "",
    var name: String = "",
    var style: Int = 0,
    var isRead: Int = 0,
    var monthLabel: String = "",
    var businessTypeLabel: String = "业务类型",
    var timeLabel: String = "",
    var title: String = "",
    var text: String = "",
    var imageUrl: String = "",
    var jumpUrl: String = "",
    var jumpType: String = "",
    var showAction: Boolean = false,
    var actionLabel: String = "点击查看"
) : MultiItemEntity {

    /**
     * Values for itemType. They must stay distinct so the adapter can tell layouts apart. A bean
     * built without an itemType gets TYPE_IMAGE_LEFT_CARD.
     */
    companion object {
        const val TYPE_MONTH = 1
        const val TYPE_IMAGE_LEFT_CARD = 2
        const val TYPE_TEXT_CARD = 3
        const val TYPE_IMAGE_TOP_CARD = 4
    }
}
