/*
 * Holds the rpm, resistanceInput and userManual values that BicycleHeartAssessmentFacadeInput
 * carries as its snapshot.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class BicycleHeartAssessmentSnapshot(
    val rpm: Int,
    val resistanceInput: Int,
    val userManual: Boolean,
)
