/*
 * Holds one video's definition label, display title and URL.
 */
package com.evvevik.heartrate.assessment.video

data class HeartAssessmentVideoItem(
    var definition: String = "", // HD / SD
    var definitionTitle: String = "",
    var url: String = "",
)
