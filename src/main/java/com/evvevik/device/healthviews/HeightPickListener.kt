/*
 * Records a confirm click, copies the picked option text into the activity's height field and sets
 * the unit label to centimetres.
 */
package com.evvevik.device.healthviews

import cn.qqtheme.framework.picker.OptionPicker

import com.evvevik.track.tagClick

/**
 *@description : 身高选择监听
 */
 class HeightPickListener (private val activity: AddScaleUserActivity  ): OptionPicker.OnOptionPickListener() {
    override fun onOptionPicked(index: Int, item: String) {
        tagClick("btn_equipment_health_scale_add_height_edit_confirm")
        activity.mDataBinding.etHeight.setText(item)
        activity.mDataBinding.tvUnit.text = "厘米"
    }
}
