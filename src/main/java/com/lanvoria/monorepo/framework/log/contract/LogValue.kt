/*
 * Wraps a log field value as a string, number, boolean or null. toJson and fromJson convert it to
 * and from org.json values, with JSONObject.NULL standing for Null.
 */
package com.lanvoria.monorepo.framework.log.contract

sealed class LogValue {
    data class Str(val value: String) : LogValue()
    data class Num(val value: Double) : LogValue()
    data class Bool(val value: Boolean) : LogValue()
    data object Null : LogValue()

    fun toJson(): Any = when (this) {
        is Str -> value
        is Num -> value
        is Bool -> value
        is Null -> org.json.JSONObject.NULL
    }

    companion object {
        fun string(value: String) = Str(value)
        fun number(value: Double) = Num(value)
        fun bool(value: Boolean) = Bool(value)
        val nullValue: Null = Null

        fun fromJson(value: Any?): LogValue =
            when (value) {
                // Both Kotlin null and JSONObject.NULL map to Null. Any Number is widened, so Int
                // 3 becomes Num(3.0). Other types become Str of their toString text.
                null,
                org.json.JSONObject.NULL,
                -> Null
                is Boolean -> Bool(value)
                is Number -> Num(value.toDouble())
                is String -> Str(value)
                else -> Str(value.toString())
            }
    }
}
