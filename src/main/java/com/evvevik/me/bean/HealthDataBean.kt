/*
 * Immutable holders for health data: a top-level bean nests a list of per-attribute scale readings
 * and one user profile, and every field has a default, so each class can be built with no
 * arguments.
 */
package com.evvevik.me.bean

data class HealthDataBean(
    val dataSource: Int = 0,
    val isBindScale: Int = 0,
    val scaleHealths: List<ScaleHealth> = listOf(),
    val userHealth: UserHealth = UserHealth()
) {
    data class ScaleHealth(
        val healthAttributesId: Int = 0,
        val healthAttributesName: String = "",
        val healthAttributesValue: String = "",
        val trend: Int = 0,
        val unit: String = "",
        val trendValue: String = "",
        val standardStatus: String = "",
        val standardBackgroundColor: String = "",
        val standardFontColor: String = ""
    )

    /**
     * Height is kept both as a string and as separate integer feet and inches.
     */
    data class UserHealth(
        val height: String = "",
        val weight: String = "",
        val bmi: String = "",
        val heightFt: Int = 0,
        val heightIn: Int = 0,
        val weightLb: String = "",
        val restRate: Int = 0,
        val maxRate: Int = 0,
        val reserveRate: Int = 0,
        val bodyFatRate: String = "",
    )
}
