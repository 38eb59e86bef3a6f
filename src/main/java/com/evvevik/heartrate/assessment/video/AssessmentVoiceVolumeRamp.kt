/*
 * Animates a volume level from one value to another with a decelerating ValueAnimator and sends
 * each frame's value to the setVolume callback. Only one ramp runs at a time, because rampTo
 * cancels any earlier animator before it starts a new one.
 */
package com.evvevik.heartrate.assessment.video

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs

/** Default duration of the volume ramp, in milliseconds. */
const val ASSESSMENT_VOICE_UNDUCK_RAMP_MS = 3000L

class AssessmentVoiceVolumeRamp {

    private var animator: ValueAnimator? = null

    fun cancel() {
        animator?.cancel()
        animator = null
    }

    fun rampTo(
        from: Float,
        to: Float,
        durationMs: Long = ASSESSMENT_VOICE_UNDUCK_RAMP_MS,
        setVolume: (Float) -> Unit,
    ) {
        cancel()
        // A non-positive duration, or a gap under 0.001, sets the target value at once and starts
        // no animator.
        if (durationMs <= 0L || abs(from - to) < 0.001f) {
            setVolume(to)
            return
        }
        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener { setVolume(it.animatedValue as Float) }
            start()
        }
    }
}
