/*
 * Describes linkage settings for one module page, with every field defaulting to empty so an
 * instance can be built without arguments.
 */
package com.evvevik.common.bean

import java.util.HashMap

/**
 * A linkage content is found through two string keys: the outer map's key first, then the inner
 * map's key.
 */
data class AppLinkBean(
    val modulePage: String = "",
    val linkBeginTime: String = "",
    val modulePageValue: HashMap<String,HashMap<String,AppLinkContent>>  = HashMap(),
) {
    /**
     * 联动内容
     */
    data class AppLinkContent(
        val linkId: String = "",//联动id
        val linkCode:String = "",//联动编号
        val sectionId:String = "",//联动板块id
        val whenId:String = "",//触发id
        val whenCode:String = "",//触发编号
        val conditionId:String = "",//判断id
        val conditionCode:String = "",//判断编号
        val targetId:String = "",//目标id
        val resourceUrl:String = "" //资源
    )
}
