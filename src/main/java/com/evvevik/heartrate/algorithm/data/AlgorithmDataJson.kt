/*
 * Builds a Gson whose Double and Float serializers write NaN and infinite values as JSON strings,
 * since JSON numbers cannot hold them, while finite values stay numeric.
 */
package com.evvevik.heartrate.algorithm.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

object AlgorithmDataJson {
    fun create(): Gson {
        val doubleSerializer = JsonSerializer<Double> { value, _, _ ->
            if (value.isInfinite() || value.isNaN()) {
                // For example, a NaN value is written as the string NaN and positive infinity as
                // Infinity.
                JsonPrimitive(value.toString())
            } else {
                JsonPrimitive(value)
            }
        }

        val floatSerializer = JsonSerializer<Float> { value, _, _ ->
            if (value.isInfinite() || value.isNaN()) {
                JsonPrimitive(value.toString())
            } else {
                JsonPrimitive(value)
            }
        }

        return GsonBuilder()
            .registerTypeAdapter(java.lang.Double::class.java, doubleSerializer)
            .registerTypeAdapter(java.lang.Double.TYPE, doubleSerializer)
            .registerTypeAdapter(java.lang.Float::class.java, floatSerializer)
            .registerTypeAdapter(java.lang.Float.TYPE, floatSerializer)
            .create()
    }
}
