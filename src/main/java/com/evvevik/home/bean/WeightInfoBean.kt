/*
 * Holds weight, target weight and last weighing time as nullable, mutable strings.
 */
package com.evvevik.home.bean

data class WeightInfoBean(
    var weight: String? = "",
    var targetWeight: String? = "0",
    var lastWeighingTime: String? = ""
)
