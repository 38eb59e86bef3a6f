/*
 * Rounds to num decimal places, e.g. 1.256f with 2 gives 1.26.
 */
package com.evvevik.player.utils

import kotlin.math.roundToInt

fun Float.getFloatWithRound(num: Int): Float {
    return Math.pow(10.0, num.toDouble()).let { (this * it).roundToInt() / it.toInt().toFloat() }
}
