/*
 * Pairs whole-number water intake with its target, both defaulting to zero.
 */
package com.evvevik.plan.bean

data class DrinkTakeBean(
    val targetWaterIntake: Int = 0,
    val waterIntake: Int = 0
)
