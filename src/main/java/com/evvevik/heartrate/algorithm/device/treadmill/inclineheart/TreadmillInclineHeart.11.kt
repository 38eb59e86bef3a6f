package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

/**
 * Holds the State type that carries the running values of the algorithm.
 */
object TreadmillInclineHeart {

    /**
     * Running values of the algorithm. [snapshot] returns a copy that owns its own lists and models.
     */
    data class State(
        var time: Double,
        var start: Double,
        var stageStart: Double,
        var signature: List<Any>,
        var target: Double,
        var lower: Double,
        var upper: Double,
        var activeTarget: Double,
        var activeLower: Double,
        var activeUpper: Double,
        var smooth: Double,
        var recent: MutableList<List<Double>>,
        var commandSpeed: Double,
        var commandIncline: Double,
        var initialHold: Double,
        var fast: Double,
        var slow: Double,
        var lastAction: Double,
        var lastDirection: Double,
        var lastSpeed: Double,
        var lastIncline: Double,
        var pending: Boolean,
        var settled: Double,
        var hold: Double,
        var above: Double,
        var below: Double,
        var up: DirectionModel,
        var down: DirectionModel,
        var action: LearningAction,
        var loads: MutableList<List<Double>>,
        var motions: MutableList<List<Double>>,
        var samples: MutableList<List<Double>>,
        var unobservedUp: Double,
        var unobservedDown: Double,
        var prepCount: Int,
        var actionCount: Int,
        var speedCount: Int,
        var inclineCount: Int,
        var speedUp: Int,
        var speedDown: Int,
        var inclineUp: Int,
        var inclineDown: Int,
        var preview: Boolean,
        var previewUntil: Double,
        var previewTarget: Double,
        var previewLower: Double,
        var previewUpper: Double,
        var previewLead: Double,
        var stageAdvance: Double,
        var trendWaitDirection: Double,
        var trendWaitUntil: Double,
        var forecast: Double,
        var horizon: Double,
        var uncertainty: Double,
        var preUp: Double,
        var preDown: Double,
        var lastPreemptive: Double,
        var preDirection: Double,
        var lastAxis: String,
        var limits: List<Double>,
        var profileImported: Boolean,
        var personalizationKey: String,
        var deviceCalibrationKey: String,
        var secondsToEnd: Double,
        var nextTarget: Double,
        var previewLag: Double,
        var previewStatus: String,
        var previewLagSource: String,
        var bandSource: String,
        var previewCachedLag: Double,
        var previewCachedLagSource: String,
        var previewBandSource: String,
        var estimatedSecondsToBand: Double,
        var adaptiveObserve: Double,
        var plannedSpeedStep: Double,
        var plannedInclineStep: Double,
        var hrLead: Double,
        var pendingLead: Double,
        var adaptiveMode: String
    ) {
        // Data class copy() alone would leave both states holding the same MutableList objects, so
        // an append to one would appear in the other; each mutable list is rebuilt here for that
        // reason. Only the outer lists are new, and their List<Double> rows are still shared. The
        // up, down and action models are replaced with their own copy() results. Fields typed as
        // read-only List, such as signature and limits, are shared by reference.
        fun snapshot(): State = copy(
            recent = recent.toMutableList(),
            up = up.copy(), down = down.copy(), action = action.copy(),
            loads = loads.toMutableList(), motions = motions.toMutableList(), samples = samples.toMutableList()
        )
    }

}
