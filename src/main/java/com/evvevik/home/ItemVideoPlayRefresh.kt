/*
 * When a video item's play is clicked, reloads user data for the current device's productId.
 */
package com.evvevik.home

//视频Item 播放点击刷新
class ItemVideoPlayRefresh(private val dispose: HomeFragmentDataDispose) : () -> Unit {
    override fun invoke() {
        dispose.mViewModel.getUserData(dispose.currentDeviceBean.productId)
    }

}
