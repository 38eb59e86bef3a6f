/*
 * Forwards by simulating a click on the body-part video section's tvMore view.
 */
package com.evvevik.home

//身体部位-更多点击
class LocationVideoMoreClick(private val dispose: HomeFragmentDataDispose) : () -> Unit{
    override fun invoke() {
        dispose.mDataBinding.includeLocationVideo.tvMore.performClick()
    }
}
