/*
 * Forwards the product id unchanged to the common loader and returns its first banner, or null.
 */
package com.evvevik.heartrate.utils

import com.evvevik.common.bean.BannerBean

/**
 * AiHeart 侧对通用加载器的薄封装。
 */
object HeartRateDevicePurchaseAdvertLoader {

    suspend fun loadFirstAdvert(productId: String): BannerBean? =
        com.evvevik.common.utils.HeartRateDevicePurchaseAdvertLoader.loadFirstAdvert(productId)
}
