/*
 * Helpers for URL scheme rewriting, collecting playable motion steps and formatting durations.
 */
package com.evvevik.motion.utils

import com.evvevik.motion.model.MotionBean

fun String.httpToHttps(): String {
    return this.replace("http://", "https://")
}

/**
 * Steps keep section order; a step counts only when its type is "motion" and its detail exists
 * with a non-blank followAloneVideo.
 */
fun List<MotionBean.Section>.mergeValidMotionSteps(): List<MotionBean.Section.Step> {
    val steps = mutableListOf<MotionBean.Section.Step>()
    this.forEach { section ->
        steps.addAll(section.steps)
    }

    return steps.filter {
        it.type == "motion" && !it.detail?.followAloneVideo.isNullOrBlank()
    }
}

fun formatSecondToMinSec(seconds: Int): String {
    if (seconds <= 0) return "0''"
    val min = seconds / 60
    val sec = seconds % 60
    // Example: 125 gives "2'05''", and 45 gives "45''".
    return if (min > 0) {
        "%d'%02d''".format(min, sec)
    } else {
        "%d''".format(sec)
    }
}
