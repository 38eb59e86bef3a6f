/*
 * String keys for locally stored algorithm parameters, one for each pairing of device and
 * algorithm: assessment, deep assessment and PID.
 */
package com.evvevik.heartrate.algorithm

object LocalAlgorithmParameterKey {

    const val TREADMILL_ASSESSMENT_ALGORITHM_PARAMETER = "treadmill_assessment_algorithm_parameter"

    const val TREADMILL_DEEP_ASSESSMENT_ALGORITHM_PARAMETER = "treadmill_deep_assessment_algorithm_parameter"

    /**
     * 跑步机-爬坡PID
     */
    const val TREADMILL_CLIMB_PID_ALGORITHM_PARAMETER = "treadmill_climb_pid_algorithm_parameter"

    /**
     * 跑步机-平地混合PID
     */
    const val TREADMILL_FLAT_MIXED_PID_ALGORITHM_PARAMETER = "treadmill_flat_mixed_pid_algorithm_parameter"

    /**
     * Bike assessment keys mirror the treadmill ones, but the bike has one PID key where the
     * treadmill splits PID into climb and flat mixed.
     */
    const val BIKE_ASSESSMENT_ALGORITHM_PARAMETER = "bike_assessment_algorithm_parameter"

    const val BIKE_DEEP_ASSESSMENT_ALGORITHM_PARAMETER = "bike_deep_assessment_algorithm_parameter"

    /**
     * 动感单车-pid
     */
    const val BIKE_PID_ALGORITHM_PARAMETER = "bike_pid_algorithm_parameter"
}
