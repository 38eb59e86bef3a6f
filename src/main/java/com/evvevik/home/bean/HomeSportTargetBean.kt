package com.evvevik.home.bean

/**
 * description 首页运动目标信息
 */
data class HomeSportTargetBean(
    var bmi: String = "",
    var bmiDesc: String = "",
    var calorie: Float = 0f,
    var day: String = "",
    var goalDesc: String = "",
    var height: String = "",
    var isPop: Int = 0,
    var status: Int = 0,
    var targetCalorie: Float = 0f,
    var targetMinuteTime: Int = 0,
    var time: Int = 0,
    var userId: String = "",
    var weight: String = "",
    var fitnessTargetCode: String = "",
    var fitnessTargetDesc: ArrayList<String> = arrayListOf(),
    var targetWeight: String = "",
    var gentleReminder: String = "",
    var sportTargetId: String = "",
    var totalExerciseDay: Int = 0,
    var targetDietCalories: String = "0.0",
    var targetWaterIntake: String = "0",
    var calorieCalcCode: String = "0"
)
