/*
 * Pairs a business code, which may be null, with its description.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

internal data class AssessmentRawNotice(
    val businessCode: Int?,
    val desc: String
)
