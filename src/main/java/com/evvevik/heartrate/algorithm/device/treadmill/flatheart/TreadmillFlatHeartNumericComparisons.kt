package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

// NaN propagates; equal zeros are combined so that the sign of zero is resolved deterministically.
internal fun simulationMax(a: Double, b: Double): Double =
    if (a > b) a else if (a < b) b else if (a.isNaN()) a else if (b.isNaN()) b else if (a == 0.0) a + b else a

internal fun simulationMax(a: Int, b: Int): Int = if (a < b) b else a

/**
 * In either argument order, max(-0.0, 0.0) gives 0.0 and min(-0.0, 0.0) gives -0.0.
 */
internal fun simulationMin(a: Double, b: Double): Double =
    if (a < b) a else if (a > b) b else if (a.isNaN()) a else if (b.isNaN()) b else if (a == 0.0) -(-a + -b) else a

internal fun simulationMin(a: Int, b: Int): Int = if (a > b) b else a
