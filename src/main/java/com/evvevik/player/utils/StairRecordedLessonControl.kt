/*
 * Turns a stair lesson's level cue into one device action: pause, start, set level or nothing.
 */
package com.evvevik.player.utils

object StairRecordedLessonControl {
    enum class Action {
        NONE,
        PAUSE,
        START,
        SET_LEVEL
    }

    data class Decision(
        val action: Action,
        val level: Int = 0
    )

    fun decide(
        originalLevel: Int,
        mappedLevel: Int,
        running: Boolean,
        previousLink: String?,
        link: String,
        minimum: Int,
        maximum: Int
    ): Decision {
        return when {
            originalLevel == 0 -> {
                // Level 0 pauses only while running and only after the link changed from a known
                // previous one.
                Decision(if (running && previousLink != null && previousLink != link) Action.PAUSE else Action.NONE)
            }
            originalLevel < 0 || mappedLevel <= 0 -> Decision(Action.NONE)
            else -> {
                // A positive maximum caps the level, e.g. mapped 15 with maximum 12 becomes 12;
                // after that, anything below minimum is ignored.
                val boundedLevel = if (maximum > 0) mappedLevel.coerceAtMost(maximum) else mappedLevel
                if (boundedLevel < minimum) {
                    Decision(Action.NONE)
                } else {
                    Decision(if (running) Action.SET_LEVEL else Action.START, boundedLevel)
                }
            }
        }
    }
}
