/*
 * Copies the fragment's str2 value into the tvStr2 text view of its data binding.
 */
package com.evvevik.player

fun setLoopText(fragment: VideoPlayerTopAndAddReportFragment) {
  fragment.mDataBinding.tvStr2.text = fragment.str2
}
