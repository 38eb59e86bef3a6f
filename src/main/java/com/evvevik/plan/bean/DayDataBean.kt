/*
 * Holds one day's diet, exercise and calorie-deficit targets and actual values as strings, for use
 * as a multi-type list item.
 */
package com.evvevik.plan.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DayDataBean(
    val date: String = "",
    val targetDietCalories: String = "0.0",
    val dietCalories: String = "0.0",
    val targetCalorie: String = "0.0",
    val calorie: String = "0.0",
    val sportTargetTime: String = "0",
    val sportTime: String = "0",
    val targetCalorieDeficit: String = "0.0",
    val calorieDeficit: String = "0.0",
    var timeReference:Int = 0,
    var myType:Int = 2
) : MultiItemEntity {
    /**
     * Reads the mutable myType on each access, which defaults to 2, so changing it changes the
     * item's type.
     */
    override val itemType: Int
        get() = myType
}
