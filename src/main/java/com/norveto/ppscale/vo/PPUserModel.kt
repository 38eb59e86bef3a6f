/*
 * Immutable user profile created only through Builder, whose defaults are male, height 170, age 20
 * and no athlete mode.
 */
package com.norveto.ppscale.vo

/**
 * 测量用户(体脂计算用)
 */
class PPUserModel private constructor(
    val sex: PPUserGender,
    val userHeight: Int,
    val age: Int,
    val isAthleteMode: Boolean,
) {
    /**
     * Setters return the builder for chaining and do no validation. A height of 0 makes
     * PPBodyFatModel skip BMI.
     */
    class Builder {
        private var sex = PPUserGender.PPUserGenderMale
        private var height = 170
        private var age = 20
        private var athlete = false

        fun setSex(sex: PPUserGender) = apply { this.sex = sex }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setAge(age: Int) = apply { this.age = age }
        fun setAthleteMode(athlete: Boolean) = apply { this.athlete = athlete }
        fun build() = PPUserModel(sex, height, age, athlete)
    }

    override fun toString() = "PPUserModel(sex=$sex, height=$userHeight, age=$age, athlete=$isAthleteMode)"
}
