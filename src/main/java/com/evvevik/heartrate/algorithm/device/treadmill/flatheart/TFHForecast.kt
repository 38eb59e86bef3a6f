/*
 * Holds forecast means and trajectories as nested lists of doubles.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TFHForecast(val means: List<List<Double>>, val trajectories: List<List<List<Double>>>)
