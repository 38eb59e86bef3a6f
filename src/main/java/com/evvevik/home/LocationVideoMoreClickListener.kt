/*
 * Reuses the location video "more" handler by simulating a click on includeLocationVideo.tvMore.
 */
package com.evvevik.home

/**
 * 本地视频"更多"点击回调，转发到`includeLocationVideo.tvMore`的点击
 */
internal class LocationVideoMoreClickListener(private val homeFragment: HomeNewFragment) : () -> Unit {

    override fun invoke() {
        homeFragment.mDataBinding.includeLocationVideo.tvMore.performClick()
    }
}
