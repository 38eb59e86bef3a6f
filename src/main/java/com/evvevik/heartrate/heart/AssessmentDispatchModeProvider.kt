/*
 * Resolves the assessment dispatch mode from the fragment anew on each call; nothing is cached
 * between invocations.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.algorithm.HeartAssessmentDispatchMode

internal class AssessmentDispatchModeProvider(
    private val heartDeviceFragment: HeartDeviceFragment
) : () -> HeartAssessmentDispatchMode {
    override fun invoke(): HeartAssessmentDispatchMode = heartDeviceFragment.resolveAssessmentDispatchMode()
}
