/*
 * Holds one page of VIP opening records, with each Record nested inside the page.
 */
package com.evvevik.vip.bean

/**
 * The paging values total, size, current and pages are Strings defaulting to empty, so arithmetic
 * on them needs parsing first.
 */
data class VipRecordBean(
    val records: List<Record> = listOf(),
    val total: String = "",
    val size: String = "",
    val current: String = "",
    val pages: String = "",
) {
    /**
     * A missing days or daysFactor reads as zero.
     */
    data class Record(
        val openType: String = "", // 开通方式
        val openTime: String = "", // 开通时间
        val memberTime: String = "", // 到期时间
        val days: Int = 0, //开通天数
        val vipType: Int = 0, // vip类型
        val vipLevel:Int = 0, // vip等级
        val daysFactor:Int = 0 // 天数系数
    )
}
