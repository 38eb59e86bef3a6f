/*
 * Filters raw heart-rate readings for jumps that are too fast. A reading within jumpLimitBpm per
 * elapsed second of the accepted value is taken at once. A larger jump is held as pending and
 * flags the value uncertain. A later packet that moves the same way and stays near the pending
 * reading confirms it.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign

class TreadmillFlatHeartObservation(time: Double, raw: Double, packet: Double) {
    var raw = raw
        private set
    var rawTime = time
        private set
    var rawPacket = packet
        private set
    var acceptedTime = time
        private set
    var pendingTime = time
        private set
    var value = raw
        private set
    var pending: Double? = null
        private set
    var pendingPacket = packet
        private set
    var uncertain = false
        private set
    var packet = packet
        private set
    var confirmedJump = false
        private set

    fun deepCopy(): TreadmillFlatHeartObservation =
        TreadmillFlatHeartObservation(rawTime, raw, rawPacket).also { copy ->
            copy.value = value
            copy.packet = packet
            copy.pending = pending
            copy.pendingPacket = pendingPacket
            copy.uncertain = uncertain
            copy.confirmedJump = confirmedJump
            copy.acceptedTime = acceptedTime
            copy.pendingTime = pendingTime
        }

    fun observe(time: Double, raw: Double, packet: Double, jumpLimitBpm: Double) {
        confirmedJump = false
        this.raw = raw
        // A repeated packet only updates raw, and leaves the accepted value and timing alone.
        if (packet == rawPacket) return

        // Elapsed times are floored at 1 s. With value 100 and a limit of 5, a reading of 112
        // becomes pending, and a following 114 is accepted as a confirmed jump.
        val rawElapsed = max(1.0, time - rawTime)
        val pendingElapsed = max(1.0, time - pendingTime)
        rawTime = time
        rawPacket = packet
        val currentPending = pending
        if (abs(raw - value) <= rawElapsed * jumpLimitBpm) {
            accept(time, raw, packet)
        } else if (currentPending != null &&
            sign(raw - value) == sign(currentPending - value) &&
            abs(raw - currentPending) <= jumpLimitBpm * pendingElapsed &&
            packet != pendingPacket
        ) {
            // A second packet agreeing with the pending jump confirms it.
            accept(time, raw, packet)
            confirmedJump = true
        } else {
            pending = raw
            pendingPacket = packet
            pendingTime = time
            uncertain = true
        }
    }

    fun markPacketConflict() {
        // The uncertainty stays until a later reading is accepted.
        uncertain = true
    }

    private fun accept(time: Double, raw: Double, packet: Double) {
        value = raw
        this.packet = packet
        acceptedTime = time
        pending = null
        uncertain = false
    }
}
