/*
 * On RESULT_OK, hides the VIP view of the adapter's activity; other result codes and the intent
 * are ignored.
 */
package com.evvevik.player

import android.app.Activity
import android.content.Intent

class MyAdapterConvertVipResult1(private val adapter: VideoPlayerTopAndAddReportFragment.MyAdapter) : (Int, Intent?) -> Unit {
  override fun invoke(p1: Int, p2: Intent?) {
    if (p1 == Activity.RESULT_OK) {
      adapter.activity.hideVipView()
    }
  }
}
