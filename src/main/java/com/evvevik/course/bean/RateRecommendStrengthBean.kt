/*
 * Carries a recommended strength, a minute range and two lists of selectable items.
 */
package com.evvevik.course.bean

data class RateRecommendStrengthBean(
    val strength: Int,
    val minMinutes: Int,
    val maxMinutes: Int,
    val nextUpdateTime: String,
    val strengthTitle: String,
    val strengths: List<RateRecommendStrengthItemBean>,
    val minutes: ArrayList<RateRecommendStrengthItemBean>
) {
    /**
     * key and select can change later; check is fixed at creation.
     */
    data class RateRecommendStrengthItemBean(
        var key: Int, val value: String, val check: Boolean = false, var select: Boolean = false
    )
}
