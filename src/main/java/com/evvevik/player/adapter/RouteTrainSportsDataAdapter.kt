/*
 * Shows route-training metric tiles, each with a name and a value, and updates their values from
 * device data. refreshData rewrites every Config.defaultValue in place by matching its id, then
 * redraws the list. When an IncrementalBean is supplied, its totals take priority for time,
 * calories, distance and count. disconnectDevice blanks only the cadence and speed tiles. convert
 * just displays defaultValue, so the config list itself holds the current display state.
 */
package com.evvevik.player.adapter

import com.cc.control.bean.DeviceTrainBO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.evvevik.player.R
import com.evvevik.player.bean.SportsDataBean
import com.evvevik.player.databinding.PFragmentRouteTrainDataItemBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

class RouteTrainSportsDataAdapter :
    BaseQuickAdapter<SportsDataBean.Config, BaseDataBindingHolder<PFragmentRouteTrainDataItemBinding>>(
        R.layout.p_fragment_route_train_data_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<PFragmentRouteTrainDataItemBinding>,
        item: SportsDataBean.Config
    ) {
        holder.dataBinding?.apply {
            tvData.text = item.defaultValue
            tvTitle.text = item.name
            // The divider is hidden under the last tile only.
            if (getItemPosition(item) == data.lastIndex) {
                ivLine.vbGone()
            } else {
                ivLine.vbVisible()
            }
            // Applies the bound values immediately rather than on the next frame.
            executePendingBindings()
        }
    }

    fun refreshData(deviceData: DeviceTrainBO, increment: IncrementalBean?) {
        data.forEach { config ->
            var value: String = config.defaultValue
            when (config.id) {
                //时间
                "1" -> {
                    // The increment's accumulated time takes priority over deviceData.deviceTime
                    // whenever an increment is passed.
                    value = if (increment != null) {
                        DateUtil.secondToMS(increment.mDeviceTime)
                    } else {
                        DateUtil.secondToMS(deviceData.deviceTime)
                    }
                }
                //热量
                "2" -> {
                    value = if (increment != null) {
                        increment.mKcal.formatKcal()
                    } else {
                        deviceData.energy.formatKcal()
                    }
                }
                //心率
                "3" -> {
                    // Heart rate, spm, gradient, grade and speed always come from deviceData, with
                    // or without an increment.
                    value = deviceData.deviceRate.toString()
                }
                //tSPM
                "4",
                //cSPM
                "8" -> {
                    value = deviceData.spm.toString()
                }
                //阻力
                "5" -> {
                    // A resistance of 0 is shown as "--" rather than "0".
                    value = if (deviceData.drag == 0) {
                        "--"
                    } else {
                        deviceData.drag.toString()
                    }
                }
                // 坡度 跑步机
                "6" -> {
                    value = deviceData.gradient.toString()
                }
                //距离
                "7" -> {
                    value = if (increment != null) {
                        increment.mDistance.formatDistance()
                    } else {
                        deviceData.distance.formatDistance()
                    }
                }
                //瓦特 scull SKII
                "9",
                // 划桨频率 scull 独木舟
                "10",
                //次数 hit
                "13" -> {
                    // Ids 9, 10 and 13 all display the same count field.
                    value = if (increment != null) {
                        increment.mCount.toString()
                    } else {
                        deviceData.count.toString()
                    }
                }
                //档位 Speedbike
                "11" -> {
                    value = deviceData.grade.toString()
                }

                //速度 km/h
                "12" -> {
                    value = deviceData.speed.toString()
                }
            }
            config.defaultValue = value
        }

        // Every tile may have changed, so the whole list is rebound.
        notifyDataSetChanged()
    }

    fun disconnectDevice() {
        data.forEach { config ->
            when (config.id) {
                //tSPM
                "4",
                //cSPM
                "8",
                //速度 km/h
                "12" -> {
                    // Only ids 4, 8 and 12 are reset. Time, calories, distance and counts keep
                    // their last values after a disconnect.
                    config.defaultValue = "--"
                }
            }
        }
        notifyDataSetChanged()
    }


}
