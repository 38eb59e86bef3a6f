/*
 * Fetches the first advert for a product's heart-rate device purchase page and maps it to a
 * BannerBean. loadFirstAdvert sends the fixed channel and position code plus the product id to the
 * advert endpoint, then hands the raw response to parseFirstAdvert. Any exception on the way
 * becomes null, as does a blank id.
 */
package com.evvevik.common.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.net.Network

object HeartRateDevicePurchaseAdvertLoader {
    private const val POSITION_CODE = "hr_device_purchase_page"
    private const val CHANNEL = "lanvoria_app"

    suspend fun loadFirstAdvert(productId: String): BannerBean? {
        if (productId.isBlank()) return null
        // runCatching turns network or parse exceptions into a null result instead of letting them
        // reach the caller.
        return runCatching {
            val params = mapOf(
                "channel" to CHANNEL,
                "positionCode" to POSITION_CODE,
                "productId" to productId
            )
            val rawResponse = Network.getInstance().get("/app/AppAdvertisingController/getAdvert", params)
            parseFirstAdvert(rawResponse)
        }.getOrNull()
    }

    /**
     * Exposes the parser so a canned response string can be checked without a network call.
     */
    fun parseFirstAdvertForTest(raw: String): BannerBean? = parseFirstAdvert(raw)

    private fun parseFirstAdvert(raw: String): BannerBean? {
        val root: JSONObject = JSON.parseObject(raw) ?: return null
        // A null parse result or a status other than 200 ends with null before data is read.
        if (root.getIntValue("status") != 200) return null
        val adverts: JSONArray = root.getJSONObject("data")?.getJSONArray("adverts") ?: return null
        if (adverts.isEmpty()) return null
        // Only element 0 is mapped; further adverts are ignored.
        return adverts.getObject(0, BannerBean::class.java)
    }
}
