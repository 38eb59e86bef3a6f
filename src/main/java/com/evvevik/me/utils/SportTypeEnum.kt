/*
 * What a training chart measures: consumption, duration or distance.
 */
package com.evvevik.me.utils

enum class SportTypeEnum() {
    SPORT_CONSUME,
    SPORT_DURATION,
    SPORT_DISTANCE
}
