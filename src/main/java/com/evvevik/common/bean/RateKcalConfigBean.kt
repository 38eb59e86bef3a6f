/*
 * Pairs an age and weight with a factor map from Float keys to Float values.
 */
package com.evvevik.common.bean

data class RateKcalConfigBean(
    val age: Int=30,
    val weight: Float=60f,
    val factor:HashMap<Float, Float>
)
