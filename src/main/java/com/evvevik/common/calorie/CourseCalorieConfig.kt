/*
 * Reports whether heart-rate calorie calculation is switched on for a piece of equipment, read
 * from a remote config entry.
 */
package com.evvevik.common.calorie

import com.google.gson.JsonParser
import com.evvevik.common.config.ConfigSDK

object CourseCalorieConfig {
    fun enabled(equipmentId: String): Boolean {
        // Only equipment ids "1" and "2" are mapped; any other id is disabled.
        val componentId = when (equipmentId) {
            "1" -> "hr_training_bike"
            "2" -> "hr_training_treadmill"
            else -> return false
        }
        return decode(ConfigSDK.instance.getConfigContent("heart_rate_training_control", componentId))
    }

    internal fun decode(content: String?): Boolean = runCatching {
        val root = JsonParser.parseString(content ?: return false).asJsonObject
        val rawParameter = root["parameter"] ?: return false
        // "parameter" may be an object or a string holding JSON, which is then parsed again.
        val parameter = if (rawParameter.isJsonPrimitive && rawParameter.asJsonPrimitive.isString)
            JsonParser.parseString(rawParameter.asString)
        else rawParameter
        val enable = parameter.asJsonObject["enable"] ?: return false
        // Only a JSON boolean true enables the feature; any parse error or wrong type yields
        // false.
        enable.isJsonPrimitive && enable.asJsonPrimitive.isBoolean && enable.asBoolean
    }.getOrDefault(false)
}
