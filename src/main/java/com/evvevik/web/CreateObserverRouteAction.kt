/*
 * Opens the music activity for the record's product id with an empty extra argument, then finishes
 * the hosting activity, if there is one.
 */
package com.evvevik.web

import com.cc.control.bean.DeviceListBean
import com.evvevik.common.RouterConstant

internal class CreateObserverRouteAction(private val fragment: AWebViewFragment, private val records: DeviceListBean.Records) : Function0<Unit> {
  override fun invoke() {
    RouterConstant.RouterMusicActivity().go(fragment.requireContext(), records.productId, "")
    fragment.activity?.finish()
  }
}
