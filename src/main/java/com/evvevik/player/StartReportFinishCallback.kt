/*
 * Finishes the fragment's host activity when invoked; the host must be a VideoPlayerActivity.
 */
package com.evvevik.player

class StartReportFinishCallback(private val fragment: VideoPlayerTopAndAddReportFragment) : () -> Unit {
  override fun invoke() {
    (fragment.activity as VideoPlayerActivity).finish()
  }
}
