/*
 * Exposes a title and Lottie path to XBanner as one banner item.
 */
package com.evvevik.common.bean

import com.stx.xhb.androidx.entity.BaseBannerInfo

class DeviceConnectErrorBean(var title: String = "", var lottiePath: String = "") :
    BaseBannerInfo {
    /**
     * Hands the Lottie path back as the banner URL.
     */
    override fun getXBannerUrl(): Any? {
        return lottiePath
    }

    override fun getXBannerTitle(): String? {
        return title
    }
}
