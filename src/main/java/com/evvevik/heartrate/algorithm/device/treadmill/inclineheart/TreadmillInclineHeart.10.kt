package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

class TreadmillInclineHeart {

  /**
   * Only the first fifteen parameters lack defaults. Each defaulted list comes from a fresh
   * mutableListOf() per construction, so two states never share loads, motions or samples. Times
   * such as lastAction, previewUntil, trendWaitUntil and lastPreemptive start at negative
   * infinity, before any finite time. Fields starting at NaN make every comparison false until
   * assigned. estimatedSecondsToBand starts at positive infinity. Being nested rather than inner,
   * a State holds no reference to a TreadmillInclineHeart.
   */
  class State(
    var time: Double,
    var start: Double,
    var stageStart: Double,
    var signature: List<Any?>,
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
    var fast: Double = 0.0,
    var slow: Double = 0.0,
    var lastAction: Double = Double.NEGATIVE_INFINITY,
    var lastDirection: Double = 0.0,
    var lastSpeed: Double = Double.NEGATIVE_INFINITY, var lastIncline: Double = Double.NEGATIVE_INFINITY,
    var pending: Boolean = false,
    var settled: Double = Double.NaN,
    var hold: Double = 0.0,
    var above: Double = 0.0,
    var below: Double = 0.0,
    var up: DirectionModel = DirectionModel(24.0), var down: DirectionModel = DirectionModel(34.0),
    var action: LearningAction = LearningAction(),
    var loads: MutableList<List<Double>> = mutableListOf(), var motions: MutableList<List<Double>> = mutableListOf(), var samples: MutableList<List<Double>> = mutableListOf(),
    var unobservedUp: Double = 0.0, var unobservedDown: Double = 0.0,
    var prepCount: Int = 0, var actionCount: Int = 0, var speedCount: Int = 0, var inclineCount: Int = 0, var speedUp: Int = 0, var speedDown: Int = 0, var inclineUp: Int = 0, var inclineDown: Int = 0,
    var preview: Boolean = false, var previewUntil: Double = Double.NEGATIVE_INFINITY, var previewTarget: Double = 0.0, var previewLower: Double = 0.0, var previewUpper: Double = 0.0,
    var previewLead: Double = Double.NaN, var stageAdvance: Double = Double.NaN,
    var trendWaitDirection: Double = 0.0, var trendWaitUntil: Double = Double.NEGATIVE_INFINITY,
    var forecast: Double = 0.0, var horizon: Double = 0.0, var uncertainty: Double = Double.NaN,
    var preUp: Double = 0.0, var preDown: Double = 0.0,
    var lastPreemptive: Double = Double.NEGATIVE_INFINITY, var preDirection: Double = 0.0,
    var lastAxis: String = "none",
    var limits: List<Double> = emptyList(), var profileImported: Boolean = false, var personalizationKey: String = "", var deviceCalibrationKey: String = "",
    var secondsToEnd: Double = Double.NaN, var nextTarget: Double = Double.NaN,
    var previewLag: Double = Double.NaN, var previewStatus: String = "metadata_missing", var previewLagSource: String = "metadata_missing", var bandSource: String = "target_plus_minus_deadband",
    var previewCachedLag: Double = Double.NaN, var previewCachedLagSource: String = "metadata_missing", var previewBandSource: String = "target_plus_minus_deadband",
    var estimatedSecondsToBand: Double = Double.POSITIVE_INFINITY, var adaptiveObserve: Double = Double.NaN, var plannedSpeedStep: Double = 0.0, var plannedInclineStep: Double = 0.0,
    var hrLead: Double = Double.NaN, var hrLeadStep: Double = 0.0, var adaptiveMode: String = "error_only",
  ) {

  }
}
