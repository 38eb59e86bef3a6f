/*
 * Produces a settlement JSON string with calorie totals added.
 */
package com.evvevik.common.calorie

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object SettlementCalorieSnapshot {
    fun serialize(parameters: JSONObject, totals: CourseCalorieAccumulator.Totals?): String {
        // The string round-trip builds a new object, so the caller's parameters are not changed.
        val snapshot = JSON.parseObject(parameters.toJSONString())
        totals?.let {
            // The increment object is created when absent. When totals is null, the copy is
            // returned unchanged.
            val increment = snapshot.getJSONObject("trainingIncrementData") ?: JSONObject().also {
                snapshot["trainingIncrementData"] = it
            }
            increment["totalKcal"] = it.totalKcal
            increment["totalOriginKcal"] = it.totalOriginKcal
            increment["totalHrKcal"] = it.totalHrKcal
        }
        return snapshot.toJSONString()
    }
}
