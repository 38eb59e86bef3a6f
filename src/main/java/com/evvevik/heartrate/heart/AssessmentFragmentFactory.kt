/*
 * Creates a fresh HeartAssessmentSportFragment through newInstance each time it is invoked.
 */
package com.evvevik.heartrate.heart

object AssessmentFragmentFactory : () -> HeartAssessmentSportFragment {
    override fun invoke(): HeartAssessmentSportFragment = HeartAssessmentSportFragment.newInstance()
}
