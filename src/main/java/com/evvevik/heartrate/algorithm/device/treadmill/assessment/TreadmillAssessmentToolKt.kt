/*
 * Holds notice indices into noticeMsg and constants for the phase-end window.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.assessment

internal const val N_EMERGENCY: Int = 0

internal const val N_NO_HR: Int = 4

internal const val PHASE_END_SAMPLE_CAP: Int = 14

internal const val PHASE_END_WINDOW_START: Int = 165
