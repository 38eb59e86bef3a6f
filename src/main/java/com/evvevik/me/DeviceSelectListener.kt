/*
 * Runs when a device is chosen in the device dialog. It logs the choice with its id and name,
 * shows the name in the fragment's device label, and passes the equipment id to the sport view
 * model.
 */
package com.evvevik.me

import com.evvevik.me.bean.EquipmentBean
import com.evvevik.me.dialog.DataCenterDeviceSelectDialog
import com.evvevik.track.tagClick

class DeviceSelectListener(
    private val fragment: DataCenterFragment
): (DataCenterDeviceSelectDialog, EquipmentBean) -> Unit {
    override fun invoke(dialog: DataCenterDeviceSelectDialog, equipment: EquipmentBean) {
        tagClick("btn_dataoverview_sport_type_choose",
            hashMapOf(
                "product_id" to equipment.value,
                "product_name" to equipment.name
            )
        )
        fragment.mDataBinding.tvDevice.text = equipment.name
        fragment.sportEventViewModel.setEquipmentId(equipment.value)
    }
}
