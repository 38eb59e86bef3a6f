/*
 * Immutable value of five strings with generated equality, copy and toString.
 */
package com.evvevik.common

data class HeartRateBean(
        val name: String,
        val mac: String,
        val productId: String,
        val modelId: String,
        val deviceUserId: String
)
