package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Resistance and RPM bounds are plain Ints here, with no range checks.
 */
data class BicyclePidControlOutput(
    val ResistanceOutput: Int,
    val RpmMinOutput: Int,
    val RpmMaxOutput: Int,
)
