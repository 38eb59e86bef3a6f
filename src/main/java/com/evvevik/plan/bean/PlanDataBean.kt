/*
 * Holds one plan record's mutable fields, mostly defaulted, and reports myType as its multi-item
 * view type so a single adapter list can pick a row layout per record.
 */
package com.evvevik.plan.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

data class PlanDataBean(
    var bmi:String="",
    var bmiDesc:String="",
    var calorie: Float=0.0f,
    var day: String="",
    var goalDesc: String="",
    var height: String="",
    var isPop:Int=0,
    var status:Int=0,
    var targetCalorie: Float=0.0f,
    var targetMinuteTime:Int=0,
    var time:Int=0,
    var userId: String="",
    var weight: String="",
    var fitnessTargetCode: String="",
    var fitnessTargetDesc: ArrayList<String> = ArrayList(),
    var targetWeight: String="",
    var gentleReminder:String="",
    var sportTargetId:String="",
    var myType:Int
): MultiItemEntity {
    /**
     * Reads myType on every access, so reassigning myType changes the reported type; myType has no
     * default, so each construction must pass it.
     */
    override val itemType: Int
        get() = myType
}
