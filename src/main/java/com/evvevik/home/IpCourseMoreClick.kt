/*
 * Forwards by simulating a click on the course section's tvMore view.
 */
package com.evvevik.home

//课程-查看更多
class IpCourseMoreClick(private val dispose: HomeFragmentDataDispose) : () -> Unit{
    override fun invoke() {
        dispose.mDataBinding.includeIpCourse.tvMore.performClick()
    }
}
