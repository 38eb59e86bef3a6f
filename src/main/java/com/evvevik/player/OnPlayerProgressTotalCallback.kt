/*
 * Shows the device toast for the received device list's records, unless the train type is MUSIC,
 * in which case the list is ignored.
 */
package com.evvevik.player

import com.cc.control.bean.DeviceListBean
import com.evvevik.player.utils.TrainTypeEnum

class OnPlayerProgressTotalCallback(private val trainType: TrainTypeEnum,
                                    private val fragment: VideoPlayerTopAndAddReportFragment) : (DeviceListBean) -> Unit {
  override fun invoke(p1: DeviceListBean) {
    if (trainType != TrainTypeEnum.MUSIC) {
      fragment.showDeviceToast(p1.records)
    }
  }
}
