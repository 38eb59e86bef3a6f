/*
 * Builds the GET requests for the music and free training page, returning each raw response body
 * as a String for the caller to parse. The banner and dialog advert calls share getAdvert and
 * differ only in positionCode. The theme and special lists hit the same endpoint with different
 * display and courseNum values, and both paging calls share getThemeCourses. Only getRecommend
 * takes a map built by the caller, so its keys are sent as given.
 */
package com.evvevik.home.repository

import com.evvevik.common.net.Network

/**
 * 音乐（自由训练）页的请求。每个都返回原始响应文本，由 BaseViewModel.request 解析外层和数据
 */
object MusicRepository {

    /** 顶部 banner */
    suspend fun getBanner(): String = getAdvert("ultra_banner")

    /** 弹窗广告 */
    suspend fun getBannerDialog(): String = getAdvert("ultra_dialog")

    /**
     * The channel value is fixed; positionCode is the only part that varies between callers.
     */
    private suspend fun getAdvert(positionCode: String): String = Network.instance.get(
        "/app/AppAdvertisingController/getAdvert",
        mapOf("channel" to "lanvoria_app", "positionCode" to positionCode)
    )

    /** 推荐，map 含 equipmentId，可带 limit */
    suspend fun getRecommend(map: Map<String, Any>): String =
        Network.instance.get("/course/recommend/free-training", map)

    /** 主题（每个主题带 6 节课） */
    suspend fun getTheme(equipmentId: String): String = Network.instance.get(
        "/course/theme/v1",
        mapOf("equipmentId" to equipmentId, "display" to 3, "current" to 1, "courseNum" to 6, "size" to 100)
    )

    /** 专题（每个专题带 3 节课） */
    suspend fun getSpecial(equipmentId: String): String = Network.instance.get(
        "/course/theme/v1",
        mapOf("equipmentId" to equipmentId, "display" to 4, "current" to 1, "size" to 100, "courseNum" to 3)
    )

    /** 热门排行 */
    suspend fun getHot(equipmentId: String): String =
        Network.instance.get("/course/free-training/top-rank", mapOf("equipmentId" to equipmentId))

    /** 详情 */
    suspend fun getDetails(id: String): String =
        Network.instance.get("/course/free-training/detail", mapOf("freeTrainId" to id))

    /** 专题下的课程，每页 10 条 */
    suspend fun getSpecialMore(themeId: String, page: Int): String = getThemeCourses(themeId, page)

    /** 主题下的课程，每页 10 条 */
    suspend fun getThemeMore(themeId: String, page: Int): String = getThemeCourses(themeId, page)

    /**
     * page is sent unchanged as current, with size fixed at 10, so getSpecialMore and getThemeMore
     * send identical queries for the same arguments.
     */
    private suspend fun getThemeCourses(themeId: String, page: Int): String = Network.instance.get(
        "/course/theme/v1/course",
        mapOf("themeId" to themeId, "current" to page, "size" to 10)
    )
}
