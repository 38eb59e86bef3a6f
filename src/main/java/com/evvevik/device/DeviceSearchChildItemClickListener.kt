/*
 * Routes a tap on one equipment entry in the device search grid. The record is picked from
 * item.records by childPosition, then the group type and record id choose the branch:
 * other-equipment groups open a hint screen, while ids 41 and 100 either show a dialog owned by
 * the activity or open SelectDeviceActivity. Every other id either shows a warning that it is
 * already connected or opens DeviceSearchSelectActivity. Each branch also logs a click event
 * through tagClick.
 */
package com.evvevik.device

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cc.control.BluetoothManager
import com.evvevik.common.RouterConstant
import com.evvevik.device.adapter.MainAllTypeAdapter
import com.evvevik.device.bean.DeviceTypeBean
import com.evvevik.device.bean.MainAllTypeEquipmentBean
import com.evvevik.device.healthviews.SelectDeviceActivity
import com.evvevik.track.tagClick
import com.v.base.utils.goActivity

class DeviceSearchChildItemClickListener(
    private val activity: DeviceSearchActivity
) : MainAllTypeAdapter.OnChildItemClickListener {

    override fun onChildItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        item: MainAllTypeEquipmentBean,
        childPosition: Int
    ) {
        // childPosition must be within item.records.
        val records = item.records[childPosition]
        // This is checked before the id switch, so an other-equipment record takes this path even
        // if its id is 41 or 100.
        if (item.type == MainAllTypeAdapter.OTHER_EQUIPMENT_TYPE) {
            RouterConstant.RouterOtherSportsHintActivity().go(activity.mContext, records.id, records.typeName)
            tagClick(
                "btn_page_add_ons",
                "page_add_equipment",
                hashMapOf("merit_device_id" to records.id)
            )
        } else {
            when (records.id) {
                "41" -> { //体脂称
                    tagClick("btn_page_add_health_equipment", hashMapOf("product_id" to "41"))
                    // A typeNum above zero shows mFatDialog instead of the picker; zero or a
                    // negative count opens SelectDeviceActivity with request code 420.
                    if (records.typeNum > 0) {
                        activity.mFatDialog.show()
                    } else {
                        val bundle = Bundle()
                        bundle.putString("DEVICE_TYPE", "41")
                        activity.goActivity(
                            SelectDeviceActivity::class.java,
                            bundle,
                            420
                        )
                    }
                }
                "100" -> {
                    tagClick("btn_page_add_health_equipment", hashMapOf("product_id" to "100"))
                    if (records.typeNum > 0) {
                        // The text is set again on each tap before show, so the dialog always
                        // names the tapped record's typeName.
                        activity.isBindDialog.setContent("已有绑定的${records.typeName}是否解绑当前设备?")
                        activity.isBindDialog.show()
                    } else {
                        val bundle = Bundle()
                        bundle.putString("DEVICE_TYPE", "100")
                        // Unlike the 41 branch, this branch also forwards activity.activityFrom.
                        bundle.putString("ACTIVITY_FROM", activity.activityFrom)
                        activity.goActivity(
                            SelectDeviceActivity::class.java,
                            bundle,
                            420
                        )
                    }
                }
                else -> {
                    tagClick(
                        "btn_page_add_sports_equipment",
                        hashMapOf("product_id" to records.id)
                    )
                    if (BluetoothManager.isConnect(records.id)) {
                        // When BluetoothManager reports this id as connected, the id is written
                        // into activity.deviceBean.type before the repeated-connection dialog is
                        // shown.
                        activity.deviceBean.type = records.id
                        activity.repeatedConnectDialog.show()
                    } else {
                        // The select screen gets the id plus the activity's isHome and isCourse
                        // flags, and is started from mContext with request code 510.
                        val bundle = bundleOf(
                            "DEVICE_TYPE" to records.id,
                            "IS_HOME_FRAGMENT" to activity.isHome,
                            "IS_COURSE" to activity.isCourse
                        )
                        activity.mContext.goActivity(
                            DeviceSearchSelectActivity::class.java,
                            bundle,
                            510
                        )
                    }
                }
            }
        }
    }
}
