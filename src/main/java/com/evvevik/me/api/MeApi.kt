package com.evvevik.me.api

import com.evvevik.common.net.Network

/**
 * Requests of the me page. Each returns the raw response text; BaseViewModel.request parses the
 * envelope and the data.
 */
object MeApi {

    /** 运动能力评估列表 */
    suspend fun getAthleticAbilityAssess(): String = Network.instance.get("/user/athleticismAssess/list")

    /** 个人中心 banner */
    suspend fun getBannerAdvert(): String = getAdvert("ucenter_banner_click")

    /** 个人中心弹窗广告 */
    suspend fun getPopupAdvert(): String = getAdvert("ucenter_popup_click")

    suspend fun getAdvert(positionCode: String): String = Network.instance.get(
        "/app/AppAdvertisingController/getAdvert",
        mapOf("channel" to "lanvoria_app", "positionCode" to positionCode)
    )

    /** 勋章墙 */
    suspend fun getMedalWall(): String = Network.instance.get("/user/medal/user-list")

    /** 我的设备，第一页 10 台 */
    suspend fun getDeviceList(): String = Network.instance.post(
        "/app/device-user-rel/pageMyDevices",
        mapOf("productType" to "", "productId" to "", "current" to 1, "size" to 10)
    )

    /** 未读消息数 */
    suspend fun getMessageNum(): String = Network.instance.get("/message/message/userMessageAssociated/getUnReadNum")

    /** 全部消息已读 */
    suspend fun setMessageRead(): String = Network.instance.post("/app/in-app-message/read-all")

    /** 最便宜的会员商品 */
    suspend fun getCheapest(): String = Network.instance.get("/user/member-product/get-cheapest-offer")

    suspend fun getUserInfo(): String = Network.instance.get("/user/user-info/v1/info")
}
