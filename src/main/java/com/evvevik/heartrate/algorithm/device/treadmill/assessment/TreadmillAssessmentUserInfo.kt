/*
 * Holds a user's age, gender, height, weight and heart-rate values, with hrMax and hrRest
 * defaulting to zero.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.assessment

data class TreadmillAssessmentUserInfo(
    val age: Int,
    val gender: Int,
    val height: Double,
    val weight: Double,
    val hrMax: Double = 0.0,
    val hrRest: Double = 0.0
)
