/*
 * Records a confirm click and copies the picked option's text into the activity's sex field,
 * ignoring its index.
 */
package com.evvevik.device.healthviews

import cn.qqtheme.framework.picker.OptionPicker

import com.evvevik.track.tagClick

/**
 *@description : 性别选择监听
 */
 class SexPickListener (private val activity: AddScaleUserActivity) :OptionPicker.OnOptionPickListener(){
    override fun onOptionPicked(index: Int, item: String) {
        tagClick("btn_equipment_health_scale_add_sex_edit_confirm")
        activity.mDataBinding.etSex.setText(item)
    }
}
