/*
 * Holds one day's diet figures: a daily calorie total, each meal's calories against its target,
 * and water intake against a target; every field defaults to zero or null.
 */
package com.evvevik.plan.bean

data class DietDataBean(
    val totalDailyCalorie: Double = 0.0,
    val breakfast: Breakfast? = null,
    val lunch: Lunch? = null,
    val dinner: Dinner? = null,
    val snack: Snack? = null,
    val drink: Drink? = null
) {
    data class Breakfast(
        val totalCalorie: Double = 0.0,
        val targetCalorie: Double = 0.0
    )
    data class Lunch(
        val totalCalorie: Double = 0.0,
        val targetCalorie: Double = 0.0
    )
    data class Dinner(
        val totalCalorie: Double = 0.0,
        val targetCalorie: Double = 0.0
    )
    data class Snack(
        val totalCalorie: Double = 0.0,
        val targetCalorie: Double = 0.0
    )
    /**
     * Tracks water instead of calories, unlike the four meal classes.
     */
    data class Drink(
        val waterIntake: Double = 0.0,
        val targetWaterIntake: Double = 0.0
    )
}
