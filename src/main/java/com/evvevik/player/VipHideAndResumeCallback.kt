/*
 * On RESULT_OK, hides the fragment's VIP layout and the activity's VIP view, then calls
 * onPlayerStart(true); other results leave everything unchanged.
 */
package com.evvevik.player

import android.app.Activity
import android.content.Intent

import com.v.base.utils.vbGone

class VipHideAndResumeCallback(private val fragment: VideoPlayerTopAndAddReportFragment) : (Int, Intent?) -> Unit {
  override fun invoke(p1: Int, p2: Intent?) {
    if (p1 == Activity.RESULT_OK) {
      fragment.mDataBinding.llVip.vbGone()
      (fragment.mContext as VideoPlayerActivity).hideVipView()
      (fragment.mContext as VideoPlayerActivity).onPlayerStart(true)
    }
  }
}
