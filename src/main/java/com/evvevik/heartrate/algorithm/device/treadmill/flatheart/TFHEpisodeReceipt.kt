/*
 * Pairs an issued and a pending value, which can also be read as first and second.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TFHEpisodeReceipt(
    val issued: Double,
    val pending: Double
) {
    val first: Double
        get() = issued
    val second: Double
        get() = pending
}
