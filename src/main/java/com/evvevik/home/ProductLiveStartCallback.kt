/*
 * Opens the live page for the fragment's live action once a training id is ready; forced is true
 * for every productId except "2".
 */
package com.evvevik.home

/**
 * 预生成训练id成功后进入直播页。`productId != "2"`时第二个参数传`true`
 */
internal class ProductLiveStartCallback(
    private val productId: String,
    private val homeFragment: HomeNewFragment
) : () -> Unit {

    override fun invoke() {
        val forced = productId != "2"
        homeFragment.goLiveActivity(
            homeFragment.mLiveActionBean,
            forced
        )
    }
}
