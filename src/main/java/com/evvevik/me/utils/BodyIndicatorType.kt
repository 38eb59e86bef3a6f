package com.evvevik.me.utils

/**
 * Chooses the unit that BodyMarkView appends after the value.
 */
enum class BodyIndicatorType{
    WEIGHT,//体重
    BODY_FAT_PER,//身体脂肪量
    BMI,//BMI
    HEIGHT//身高
}
