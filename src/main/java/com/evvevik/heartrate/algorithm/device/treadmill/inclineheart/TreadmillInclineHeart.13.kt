package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

/**
 * Holds only nested data types; it keeps no state.
 */
class TreadmillInclineHeart {
    /**
     * Every tuned value comes as an Up/Down pair, and each pair must be set together.
     */
    data class PersonalProfile(
        val Version: Int = 10,

        val PersonalizationKey: String,

        val DeviceCalibrationKey: String,

        val LagUp: Double,
        val LagDown: Double,

        val ResponseUp: Double,
        val ResponseDown: Double,

        val SpeedGainUp: Double,
        val SpeedGainDown: Double,

        val InclineGainUp: Double,
        val InclineGainDown: Double,

        val ConfidenceUp: Double,
        val ConfidenceDown: Double,

        val GainEvidenceUp: Double,
        val GainEvidenceDown: Double,

        val CumulativeLagSumUp: Double,
        val CumulativeLagSumDown: Double,

        val CumulativeLagWeightUp: Double,
        val CumulativeLagWeightDown: Double,

        val TotalCleanSamplesUp: Double,
        val TotalCleanSamplesDown: Double,

        val TotalLagSamplesUp: Double,
        val TotalLagSamplesDown: Double,

        val CumulativeXXUp: List<List<Double>>,
        val CumulativeXXDown: List<List<Double>>,

        val CumulativeXYUp: List<List<Double>>,
        val CumulativeXYDown: List<List<Double>>,
    )

    /**
     * Version defaults to 10 here and in PersonalProfile; changing one default without the other
     * lets the two disagree. The binding names both keys, so a profile pairs one
     * PersonalizationKey with one DeviceCalibrationKey.
     */
    data class ProfileSchema(
        val Version: Int = 10,
        val RequiredBinding: String = "user.PersonalizationKey + user.DeviceCalibrationKey",
        val RequiredImport: String = "user.PersonalProfile",
        val Note: String = "Host persists this profile between courses, only for matching tester and calibrated device."
    )

}
