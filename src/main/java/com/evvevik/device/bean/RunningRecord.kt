/*
 * Mutable data holder for one run's figures, all defaulted so RunningRecord() needs no arguments.
 */
package com.evvevik.device.bean

/**
 * heartRateList is a val, but its ArrayList can still grow in place.
 */
data class RunningRecord(var currentPart: Int = 0,
                         var speed: Float = 0f,
                         var distance: Int = 0,
                         var startTime: Long = 0L,
                         var currentHeartRate: Int = 0,
                         var trainingTime: Int = 0,
                         val heartRateList: ArrayList<Int> = ArrayList(),
                         var state: Int = 0)
