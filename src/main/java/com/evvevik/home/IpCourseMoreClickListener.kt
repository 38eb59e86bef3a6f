/*
 * Reuses the IP course "more" handler by simulating a click on includeIpCourse.tvMore.
 */
package com.evvevik.home

/**
 * IP课"更多"点击回调，转发到`includeIpCourse.tvMore`的点击
 */
internal class IpCourseMoreClickListener(private val homeFragment: HomeNewFragment) : () -> Unit {

    override fun invoke() {
        homeFragment.mDataBinding.includeIpCourse.tvMore.performClick()
    }
}
