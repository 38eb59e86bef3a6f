package com.evvevik.common.bean

/**
 * Sport data pushed over the socket once a second. Speeds and pace come from the device as they
 * are; fields a device does not report keep 0.
 */
data class SocketDeviceBean(
    var deviceId: String = "",
    var userId: String = "",
    var sportId: String = "",
    var time: Long = 0,
    var elapsedTime: Int = 0,
    var rateKcal: Float = 0f,
    var totalDistance: Int = 0,
    var resistanceLevel: Int = 0,
    var instantaneousPower: Int = 0,
    var averagePower: Float = 0f,
    var totalEnergy: Float = 0f,
    var heartRate: Int = 0,
    var instantaneousSpeed: Float = 0f,
    var averageSpeed: Float = 0f,
    var strideCount: Int = 0,
    var instantaneousCadence: Int = 0,
    var averageCadence: Float = 0f,
    var stepPerMinute: Int = 0,
    var averageStepRate: Float = 0f,
    var inclination: Int = 0,
    var strokeRate: Int = 0,
    var strokeCount: Int = 0,
    var averageStrokeRate: Float = 0f,
    var instantaneousPace: Float = 0f,
    var averagePace: Float = 0f,
)
