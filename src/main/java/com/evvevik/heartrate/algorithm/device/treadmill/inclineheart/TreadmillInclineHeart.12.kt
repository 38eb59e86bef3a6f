package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

class TreadmillInclineHeart {
    private data class PlannedAction(
        val speed: Double,
        val incline: Double,
        val axis: String,
    )

    /**
     * Every field is mutable yet feeds equals and hashCode, so a State changed while held in a
     * hash set or used as a map key can no longer be found. A field added here must also go into
     * equals, hashCode and toString; otherwise two States that differ only in that field compare
     * equal and hash alike.
     */
    class State {
        var time = 0.0
        /**
         * -1.0 lies before the 0.0 starting value of time.
         */
        var start = -1.0
        var stageStart = -1.0
        var signature: List<Any> = emptyList()
        /**
         * The default band is symmetric: 110 and 120 sit 5 either side of the 115 target. The
         * active triple below starts with the same numbers.
         */
        var target = 115.0
        var lower = 110.0
        var upper = 120.0
        var activeTarget = 115.0
        var activeLower = 110.0
        var activeUpper = 120.0
        var smooth = 0.0
        /**
         * Each State gets fresh list instances from these initializers, so appending to one
         * State's history leaves other States untouched. equals compares these lists element by
         * element.
         */
        var recent = mutableListOf<List<Double>>()
        var commandSpeed = 0.0
        var commandIncline = 0.0
        var initialHold = 0.0
        var fast = 0.0
        var slow = 0.0
        /**
         * This starts one full gap in the past: at time 0, time minus this equals MIN_ACTION_GAP_S
         * exactly.
         */
        var lastAction = -TreadmillConstants.MIN_ACTION_GAP_S
        var lastDirection = 0.0
        var lastSpeed = 0.0
        var lastIncline = 0.0
        var pending = false
        var settled = 0.0
        var hold = 0.0
        var above = 0.0
        var below = 0.0
        var up = DirectionModel()
        var down = DirectionModel()
        /**
         * The context vector is a zero-filled DoubleArray with one slot per entry in
         * CONTEXT_FIELDS. The negative MIN_ACTION_GAP_S argument matches the starting value of
         * lastAction.
         */
        var action = LearningAction(
            0,
            0,
            TreadmillConstants.AXIS_NONE,
            0.1,
            0.1,
            0.0,
            false,
            false,
            false,
            -TreadmillConstants.MIN_ACTION_GAP_S,
            DoubleArray(TreadmillConstants.CONTEXT_FIELDS.size),
            TreadmillConstants.ZONE_IN,
            TreadmillConstants.ZONE_IN,
        )
        var loads = mutableListOf<List<Double>>()
        var motions = mutableListOf<List<Double>>()
        var samples = mutableListOf<List<Double>>()
        var unobservedUp = 0.0
        var unobservedDown = 0.0

        var prepCount = 0
        var actionCount = 0
        var speedCount = 0
        var inclineCount = 0
        var speedUp = 0
        var speedDown = 0
        var inclineUp = 0
        var inclineDown = 0

        var preview = false
        var previewUntil = -1.0
        var previewTarget = 0.0
        /**
         * The preview band starts at the full index range, converted from the integer constants.
         */
        var previewLower = TreadmillConstants.MIN_INDEX.toDouble()
        var previewUpper = TreadmillConstants.MAX_INDEX.toDouble()
        var previewLead = 4.32
        var stageAdvance = 0.0
        var trendWaitDirection = 0.0
        var trendWaitUntil = -1.0
        var forecast = Double.NaN
        var horizon = 0.0
        var uncertainty = 999.0

        var preUp = 0.0
        var preDown = 0.0
        /**
         * This uses the same offset as lastAction, so at time 0 the elapsed span already equals
         * MIN_ACTION_GAP_S.
         */
        var lastPreemptive = -TreadmillConstants.MIN_ACTION_GAP_S
        var preDirection = 0.0
        var lastAxis = TreadmillConstants.AXIS_NONE

        var limits: List<Double> = TreadmillConstants.DEFAULT_LIMITS
        var profileImported = false
        var personalizationKey = TreadmillProfileKeys.EMPTY
        var deviceCalibrationKey = TreadmillProfileKeys.EMPTY

        var secondsToEnd = 0.0
        var nextTarget = -1.0
        var previewLag = TreadmillConstants.PREVIEW_LAG_MAX_SECONDS
        var previewStatus = TreadmillConstants.STATUS_HOLDING
        var previewLagSource = TreadmillConstants.PREVIEW_LAYER_DEFAULT
        var bandSource = TreadmillConstants.BAND_POST_APPROACH
        var previewCachedLag = TreadmillConstants.PREVIEW_LAG_MAX_SECONDS
        var previewCachedLagSource = TreadmillConstants.PREVIEW_LAYER_DEFAULT
        var previewBandSource =
            TreadmillConstants.BAND_POST_APPROACH
        var estimatedSecondsToBand = 0.0

        var adaptiveObserve = 0.0
        var plannedSpeedStep = 0.0
        var plannedInclineStep = 0.0
        var hrLead = TreadmillConstants.DEFAULT_HR_LEAD
        var pendingLead = TreadmillConstants.DEFAULT_HR_LEAD
        var adaptiveMode = TreadmillConstants.ADAPTIVE_OBSERVE

        // Doubles are compared by total order, so NaN equals NaN and 0.0 differs from -0.0.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (time.compareTo(other.time) != 0) return false
            if (start.compareTo(other.start) != 0) return false
            if (stageStart.compareTo(other.stageStart) != 0) return false
            // signature holds Any, so this check rests on each element's own equals. Boxed
            // doubles, here and in the list fields, compare by bit pattern, the same as compareTo.
            if (signature != other.signature) return false
            if (target.compareTo(other.target) != 0) return false
            if (lower.compareTo(other.lower) != 0) return false
            if (upper.compareTo(other.upper) != 0) return false
            if (activeTarget.compareTo(other.activeTarget) != 0) return false
            if (activeLower.compareTo(other.activeLower) != 0) return false
            if (activeUpper.compareTo(other.activeUpper) != 0) return false
            if (smooth.compareTo(other.smooth) != 0) return false
            if (recent != other.recent) return false
            if (commandSpeed.compareTo(other.commandSpeed) != 0) return false
            if (commandIncline.compareTo(other.commandIncline) != 0) return false
            if (initialHold.compareTo(other.initialHold) != 0) return false
            if (fast.compareTo(other.fast) != 0) return false
            if (slow.compareTo(other.slow) != 0) return false
            if (lastAction.compareTo(other.lastAction) != 0) return false
            if (lastDirection.compareTo(other.lastDirection) != 0) return false
            if (lastSpeed.compareTo(other.lastSpeed) != 0) return false
            if (lastIncline.compareTo(other.lastIncline) != 0) return false
            if (pending != other.pending) return false
            if (settled.compareTo(other.settled) != 0) return false
            if (hold.compareTo(other.hold) != 0) return false
            if (above.compareTo(other.above) != 0) return false
            if (below.compareTo(other.below) != 0) return false
            if (up != other.up) return false
            if (down != other.down) return false
            if (action != other.action) return false
            if (loads != other.loads) return false
            if (motions != other.motions) return false
            if (samples != other.samples) return false
            if (unobservedUp.compareTo(other.unobservedUp) != 0) return false
            if (unobservedDown.compareTo(other.unobservedDown) != 0) return false

            if (prepCount != other.prepCount) return false
            if (actionCount != other.actionCount) return false
            if (speedCount != other.speedCount) return false
            if (inclineCount != other.inclineCount) return false
            if (speedUp != other.speedUp) return false
            if (speedDown != other.speedDown) return false
            if (inclineUp != other.inclineUp) return false
            if (inclineDown != other.inclineDown) return false

            if (preview != other.preview) return false
            if (previewUntil.compareTo(other.previewUntil) != 0) return false
            if (previewTarget.compareTo(other.previewTarget) != 0) return false
            if (previewLower.compareTo(other.previewLower) != 0) return false
            if (previewUpper.compareTo(other.previewUpper) != 0) return false
            if (previewLead.compareTo(other.previewLead) != 0) return false
            if (stageAdvance.compareTo(other.stageAdvance) != 0) return false
            if (trendWaitDirection.compareTo(other.trendWaitDirection) != 0) return false
            if (trendWaitUntil.compareTo(other.trendWaitUntil) != 0) return false
            // forecast starts as NaN. With == on the raw doubles, two freshly built States would
            // never be equal; compareTo makes them match.
            if (forecast.compareTo(other.forecast) != 0) return false
            if (horizon.compareTo(other.horizon) != 0) return false
            if (uncertainty.compareTo(other.uncertainty) != 0) return false
            if (preUp.compareTo(other.preUp) != 0) return false
            if (preDown.compareTo(other.preDown) != 0) return false
            if (lastPreemptive.compareTo(other.lastPreemptive) != 0) return false
            if (preDirection.compareTo(other.preDirection) != 0) return false
            if (lastAxis != other.lastAxis) return false
            if (limits != other.limits) return false
            if (profileImported != other.profileImported) return false
            if (personalizationKey != other.personalizationKey) return false
            if (deviceCalibrationKey != other.deviceCalibrationKey) return false

            if (secondsToEnd.compareTo(other.secondsToEnd) != 0) return false
            if (nextTarget.compareTo(other.nextTarget) != 0) return false
            if (previewLag.compareTo(other.previewLag) != 0) return false
            if (previewStatus != other.previewStatus) return false
            if (previewLagSource != other.previewLagSource) return false
            if (bandSource != other.bandSource) return false
            if (previewCachedLag.compareTo(other.previewCachedLag) != 0) return false
            if (previewCachedLagSource != other.previewCachedLagSource) return false
            if (previewBandSource != other.previewBandSource) return false
            if (estimatedSecondsToBand.compareTo(other.estimatedSecondsToBand) != 0) return false
            if (adaptiveObserve.compareTo(other.adaptiveObserve) != 0) return false
            if (plannedSpeedStep.compareTo(other.plannedSpeedStep) != 0) return false
            if (plannedInclineStep.compareTo(other.plannedInclineStep) != 0) return false
            if (hrLead.compareTo(other.hrLead) != 0) return false
            if (pendingLead.compareTo(other.pendingLead) != 0) return false
            if (adaptiveMode != other.adaptiveMode) return false

            return true
        }

        // Booleans contribute 1 or 0 to the hash.
        override fun hashCode(): Int {
            // Double.hashCode works on the bit pattern, which agrees with compareTo: NaN values
            // hash alike, and 0.0 and -0.0 hash apart. So States that are equal always hash equal.
            // A field compared any other way in equals must be hashed to match.
            var result = time.hashCode()
            result = 31 * result + start.hashCode()
            result = 31 * result + stageStart.hashCode()
            result = 31 * result + signature.hashCode()
            result = 31 * result + target.hashCode()
            result = 31 * result + lower.hashCode()
            result = 31 * result + upper.hashCode()
            result = 31 * result + activeTarget.hashCode()
            result = 31 * result + activeLower.hashCode()
            result = 31 * result + activeUpper.hashCode()
            result = 31 * result + smooth.hashCode()
            result = 31 * result + recent.hashCode()
            result = 31 * result + commandSpeed.hashCode()
            result = 31 * result + commandIncline.hashCode()
            result = 31 * result + initialHold.hashCode()
            result = 31 * result + fast.hashCode()
            result = 31 * result + slow.hashCode()
            result = 31 * result + lastAction.hashCode()
            result = 31 * result + lastDirection.hashCode()
            result = 31 * result + lastSpeed.hashCode()
            result = 31 * result + lastIncline.hashCode()
            result = 31 * result + (if (pending) 1 else 0)
            result = 31 * result + settled.hashCode()
            result = 31 * result + hold.hashCode()
            result = 31 * result + above.hashCode()
            result = 31 * result + below.hashCode()
            result = 31 * result + up.hashCode()
            result = 31 * result + down.hashCode()
            result = 31 * result + action.hashCode()
            result = 31 * result + loads.hashCode()
            result = 31 * result + motions.hashCode()
            result = 31 * result + samples.hashCode()
            result = 31 * result + unobservedUp.hashCode()
            result = 31 * result + unobservedDown.hashCode()

            // Int counters are added directly. The 31-times arithmetic wraps on overflow without
            // throwing.
            result = 31 * result + prepCount
            result = 31 * result + actionCount
            result = 31 * result + speedCount
            result = 31 * result + inclineCount
            result = 31 * result + speedUp
            result = 31 * result + speedDown
            result = 31 * result + inclineUp
            result = 31 * result + inclineDown

            result = 31 * result + (if (preview) 1 else 0)
            result = 31 * result + previewUntil.hashCode()
            result = 31 * result + previewTarget.hashCode()
            result = 31 * result + previewLower.hashCode()
            result = 31 * result + previewUpper.hashCode()
            result = 31 * result + previewLead.hashCode()
            result = 31 * result + stageAdvance.hashCode()
            result = 31 * result + trendWaitDirection.hashCode()
            result = 31 * result + trendWaitUntil.hashCode()
            result = 31 * result + forecast.hashCode()
            result = 31 * result + horizon.hashCode()
            result = 31 * result + uncertainty.hashCode()
            result = 31 * result + preUp.hashCode()
            result = 31 * result + preDown.hashCode()
            result = 31 * result + lastPreemptive.hashCode()
            result = 31 * result + preDirection.hashCode()
            result = 31 * result + lastAxis.hashCode()
            result = 31 * result + limits.hashCode()
            result = 31 * result + (if (profileImported) 1 else 0)
            result = 31 * result + personalizationKey.hashCode()
            result = 31 * result + deviceCalibrationKey.hashCode()

            result = 31 * result + secondsToEnd.hashCode()
            result = 31 * result + nextTarget.hashCode()
            result = 31 * result + previewLag.hashCode()
            result = 31 * result + previewStatus.hashCode()
            result = 31 * result + previewLagSource.hashCode()
            result = 31 * result + bandSource.hashCode()
            result = 31 * result + previewCachedLag.hashCode()
            result = 31 * result + previewCachedLagSource.hashCode()
            result = 31 * result + previewBandSource.hashCode()
            result = 31 * result + estimatedSecondsToBand.hashCode()
            result = 31 * result + adaptiveObserve.hashCode()
            result = 31 * result + plannedSpeedStep.hashCode()
            result = 31 * result + plannedInclineStep.hashCode()
            result = 31 * result + hrLead.hashCode()
            result = 31 * result + pendingLead.hashCode()
            result = 31 * result + adaptiveMode.hashCode()
            return result
        }

        /**
         * Interpolating the lists prints every element, so this string grows with the size of
         * samples, loads, motions and recent.
         */
        override fun toString(): String =
            "State(time=$time, start=$start, stageStart=$stageStart, signature=$signature, " +
                "target=$target, lower=$lower, upper=$upper, activeTarget=$activeTarget, " +
                "activeLower=$activeLower, activeUpper=$activeUpper, smooth=$smooth, recent=$recent, " +
                "commandSpeed=$commandSpeed, commandIncline=$commandIncline, initialHold=$initialHold, " +
                "fast=$fast, slow=$slow, lastAction=$lastAction, lastDirection=$lastDirection, " +
                "lastSpeed=$lastSpeed, lastIncline=$lastIncline, pending=$pending, settled=$settled, " +
                "hold=$hold, above=$above, below=$below, up=$up, down=$down, action=$action, " +
                "loads=$loads, motions=$motions, samples=$samples, unobservedUp=$unobservedUp, " +
                "unobservedDown=$unobservedDown, prepCount=$prepCount, actionCount=$actionCount, " +
                "speedCount=$speedCount, inclineCount=$inclineCount, speedUp=$speedUp, " +
                "speedDown=$speedDown, inclineUp=$inclineUp, inclineDown=$inclineDown, " +
                "preview=$preview, previewUntil=$previewUntil, previewTarget=$previewTarget, " +
                "previewLower=$previewLower, previewUpper=$previewUpper, previewLead=$previewLead, " +
                "stageAdvance=$stageAdvance, trendWaitDirection=$trendWaitDirection, " +
                "trendWaitUntil=$trendWaitUntil, forecast=$forecast, horizon=$horizon, " +
                "uncertainty=$uncertainty, preUp=$preUp, preDown=$preDown, " +
                "lastPreemptive=$lastPreemptive, preDirection=$preDirection, lastAxis=$lastAxis, " +
                "limits=$limits, profileImported=$profileImported, " +
                "personalizationKey=$personalizationKey, deviceCalibrationKey=$deviceCalibrationKey, " +
                "secondsToEnd=$secondsToEnd, nextTarget=$nextTarget, previewLag=$previewLag, " +
                "previewStatus=$previewStatus, previewLagSource=$previewLagSource, " +
                "bandSource=$bandSource, previewCachedLag=$previewCachedLag, " +
                "previewCachedLagSource=$previewCachedLagSource, previewBandSource=$previewBandSource, " +
                "estimatedSecondsToBand=$estimatedSecondsToBand, adaptiveObserve=$adaptiveObserve, " +
                "plannedSpeedStep=$plannedSpeedStep, plannedInclineStep=$plannedInclineStep, " +
                "hrLead=$hrLead, pendingLead=$pendingLead, adaptiveMode=$adaptiveMode)"
    }

    /**
     * Equality of a binding includes profile. profile stays null when the binding is built from
     * the two keys alone.
     */
    data class ProfileBinding(
        val personalizationKey: String,
        val deviceCalibrationKey: String,
        val profile: PersonalProfile? = null,
    )
}
