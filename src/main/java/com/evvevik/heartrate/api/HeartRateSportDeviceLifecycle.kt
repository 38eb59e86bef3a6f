/*
 * Declares binding a nullable heart-rate callback and setting an integer rate.
 */
package com.evvevik.heartrate.api

interface HeartRateSportDeviceLifecycle {

    fun bindHeartRateDispatcher(dispatcher: ((Int?) -> Unit)?)

    fun setHeartRate(rate: Int)
}
