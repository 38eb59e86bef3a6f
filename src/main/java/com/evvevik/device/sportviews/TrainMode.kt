/*
 * Lists training modes, each paired with a mutable integer mode code.
 */
package com.evvevik.device.sportviews

enum class TrainMode(var mode: Int) {
    FREE(0), FIXED_DISTANCE(1), TIMING(2),
    FREE_PATH(20), AUTO_CONTROL(4), HEART_CONTROL(5)

}
