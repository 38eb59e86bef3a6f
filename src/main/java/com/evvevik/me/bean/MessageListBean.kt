/*
 * Models one page of messages: current and size describe the page, total gives the overall count,
 * and records holds the entries, each nesting its own Content.
 */
package com.evvevik.me.bean

data class MessageListBean(
    val current: Int = 1,
    val size: Int = 10,
    val total: Int = 0,
    val records: List<Record> = emptyList()
) {
    /**
     * Every field has a default, so a Record built without createTime or messageContent gets an
     * empty string or an empty Content.
     */
    data class Record(
        val id: Long = 0,
        val code: String = "",
        val name: String = "",
        val style: Int = 0,
        val isRead: Int = 0,
        val createTime: String = "",
        val messageContent: Content = Content()
    )

    data class Content(
        val title: String = "",
        val summary: String = "",
        val imageUrl: String = "",
        val jumpType: String = "",
        val jumpUrl: String = "",
        val buttonText: String = ""
    )
}
