/*
 * When called with an id, runs the activity's heart-rate function and then its treadmill function.
 */
package com.evvevik.device

class StartSportListener(private val activity: RateActivity) : (Long) -> Unit {
    override fun invoke(id: Long) {
        activity.heartRateFunction()
        activity.treadmillFunction()
    }
}
