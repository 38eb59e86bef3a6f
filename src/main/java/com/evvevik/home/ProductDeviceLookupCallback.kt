/*
 * Fetches device details for productId through notDealSettlement and passes them, with the same
 * productId, to ProductDeviceInfoCallback, which continues toward starting the live page.
 */
package com.evvevik.home

/**
 * 通过`notDealSettlement.getDeviceInfo(productId)`获取设备详情，结果交给`ProductDeviceInfoCallback`
 */
internal class ProductDeviceLookupCallback(
    private val homeFragment: HomeNewFragment,
    private val productId: String
) : () -> Unit {

    override fun invoke() {
        homeFragment.notDealSettlement.getDeviceInfo(
            productId,
            ProductDeviceInfoCallback(
                homeFragment,
                productId
            )
        )
    }
}
