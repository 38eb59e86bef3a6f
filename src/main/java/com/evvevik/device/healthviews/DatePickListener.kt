/*
 * Records a confirm click, then writes the picked year, month and day into the activity's birthday
 * field, joined with hyphens in that order.
 */
package com.evvevik.device.healthviews

import com.evvevik.track.tagClick

/**
 *@description : 生日选择监听
 */
 class DatePickListener(private val activity: AddScaleUserActivity) :Function3<String, String, String, Unit> {
    override fun invoke(year: String, month: String, day: String) {
        tagClick("btn_equipment_health_scale_add_birthday_edit_confirm")
        activity.mDataBinding.etBirthDay.setText(String.format("%s-%s-%s", year, month, day))
    }
}
