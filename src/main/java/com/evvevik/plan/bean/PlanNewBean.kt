package com.evvevik.plan.bean

/**
 * One plan of the plan list: its id, name and cover picture (the row shows the cover and name).
 */
data class PlanNewBean(
    var id: String = "",
    var name: String = "",
    var cover: String = "",
)
