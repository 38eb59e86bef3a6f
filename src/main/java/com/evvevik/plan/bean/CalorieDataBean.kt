/*
 * Holds a day's calorie figures as text: a daily total plus an optional per-meal total for
 * breakfast, lunch, dinner and snack, each defaulting to "0".
 */
package com.evvevik.plan.bean

data class CalorieDataBean(
    val totalDailyCalorie: String = "0", val breakfast: BreakFast? = null,
    val lunch: Lunch? = null, val dinner: Dinner? = null, val snack: Snack? = null
) {

    data class BreakFast(
        val totalCalorie: String = "0"
    )

    data class Lunch(
        val totalCalorie: String = "0"
    )

    data class Dinner(
        val totalCalorie: String = "0"
    )

    data class Snack(
        val totalCalorie: String = "0"
    )

}
