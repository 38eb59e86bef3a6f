/*
 * On RESULT_OK, hides the adapter activity's VIP view and posts true on the "show_vip" LiveDataBus
 * channel; any other result does nothing.
 */
package com.evvevik.player

import android.app.Activity
import android.content.Intent

import com.cc.control.LiveDataBus

class MyAdapterConvertVipResult7(private val adapter: VideoPlayerTopAndAddReportFragment.MyAdapter) : (Int, Intent?) -> Unit {
  override fun invoke(p1: Int, p2: Intent?) {
    if (p1 == Activity.RESULT_OK) {
      adapter.activity.hideVipView()
      LiveDataBus.with("show_vip").postValue(true)

    }
  }
}
