/*
 * Mutable check-in activity record; every field has a default, so it can be built without
 * arguments.
 */
package com.evvevik.common.bean

data class CheckInActivitiesBean(
    var join: Boolean = false,
    var activityId: String = "",
    var type: Int = 0,
    var title: String = "",
    var gatherRateKcal: Boolean = false,
    var constraints: Boolean = false,
    var modelItems: List<ModelItemsBean> = listOf(),
    var kcal: Float = 0f,
    var finish: Boolean = false,
    var kcalRatio: Double = 0.0
) {

    /**
     * Read-only id-and-name pair, unlike the outer class's mutable fields.
     */
    data class ModelItemsBean(
        val modelId: String = "",
        val name: String = ""
    )
}
