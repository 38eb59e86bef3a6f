/*
 * Builds a display result from one PPBodyBaseModel at construction. Weight in kg comes from the
 * 0.01 kg value, BMI comes from the weight and the user's height in cm, and heart rate is copied
 * over. Values are captured once, so later changes to the base model are not reflected. Fields
 * other than these start at 0, or at null for the lists and ppBodyType, and are plain mutable
 * state for callers to fill or read.
 */
package com.norveto.ppscale.vo

/**
 * 一次测量的体成分结果。体重、BMI 与心率由测量数据算出; 其余体成分项需厂商的阻抗算法库, 本应用未带, 保持 0。
 */
class PPBodyFatModel(val ppBodyBaseModel: PPBodyBaseModel?) {
    /**
     * A null base model gives 0.0, and a weight of 6850 gives 68.5.
     */
    var ppWeightKg: Double = (ppBodyBaseModel?.weight ?: 0) / 100.0
    var ppBodyType: PPBodyDetailType? = null
    var ppBMI: Float = 0f
    /**
     * List fields start as null rather than empty, so readers must handle null.
     */
    var ppBMIList: List<Float>? = null
    var ppBMR: Float = 0f
    var ppBMRList: List<Float>? = null
    var ppBalanceArmLegLevel: Int = 0
    var ppBalanceFatArmLegLevel: Int = 0
    var ppBodyAge: Int = 0
    var ppBodyAgeList: List<Float>? = null
    var ppBodyFatKgLeftArm: Float = 0f
    var ppBodyFatKgLeftLeg: Float = 0f
    var ppBodyFatKgRightArm: Float = 0f
    var ppBodyFatKgRightLeg: Float = 0f
    var ppBodyFatKgTrunk: Float = 0f
    var ppBodyFatRateLeftArm: Float = 0f
    var ppBodyFatRateLeftLeg: Float = 0f
    var ppBodyFatRateRightArm: Float = 0f
    var ppBodyFatRateRightLeg: Float = 0f
    var ppBodyFatRateTrunk: Float = 0f
    var ppBodyFatSubCutKg: Float = 0f
    var ppBodyFatSubCutKgList: List<Float>? = null
    var ppBodyFatSubCutPercentage: Float = 0f
    var ppBodyFatSubCutPercentageList: List<Float>? = null
    var ppBodyMuscleControl: Float = 0f
    var ppBodyScore: Int = 0
    var ppBodyScoreList: List<Float>? = null
    var ppBodySkeletal: Float = 0f
    var ppBodySkeletalKg: Float = 0f
    var ppBodySkeletalKgList: List<Float>? = null
    var ppBodySkeletalList: List<Float>? = null
    var ppBodyfatKg: Float = 0f
    var ppBodyfatKgList: List<Float>? = null
    var ppBoneKg: Float = 0f
    var ppBoneKgList: List<Float>? = null
    var ppCellMassKg: Float = 0f
    var ppCellMassKgList: List<Float>? = null
    var ppControlWeightKg: Float = 0f
    var ppDCI: Int = 0
    var ppFat: Float = 0f
    var ppFatControlKg: Float = 0f
    var ppFatList: List<Float>? = null
    var ppHeartRate: Int = 0
    var ppHeartRateList: List<Float>? = null
    var ppIdealWeightKg: Float = 0f
    var ppLeftArmFatLevel: Int = 0
    var ppLeftArmMuscleLevel: Int = 0
    var ppLeftLegFatLevel: Int = 0
    var ppLeftLegMuscleLevel: Int = 0
    var ppLoseFatWeightKg: Float = 0f
    var ppLoseFatWeightKgList: List<Float>? = null
    var ppMineralKg: Float = 0f
    var ppMineralKgList: List<Float>? = null
    var ppMuscleKg: Float = 0f
    var ppMuscleKgLeftArm: Float = 0f
    var ppMuscleKgLeftLeg: Float = 0f
    var ppMuscleKgList: List<Float>? = null
    var ppMuscleKgRightArm: Float = 0f
    var ppMuscleKgRightLeg: Float = 0f
    var ppMuscleKgTrunk: Float = 0f
    var ppMusclePercentage: Float = 0f
    var ppMusclePercentageList: List<Float>? = null
    var ppMuscleRateLeftArm: Float = 0f
    var ppMuscleRateLeftLeg: Float = 0f
    var ppMuscleRateRightArm: Float = 0f
    var ppMuscleRateRightLeg: Float = 0f
    var ppMuscleRateTrunk: Float = 0f
    var ppObesity: Float = 0f
    var ppObesityList: List<Float>? = null
    var ppProteinKg: Float = 0f
    var ppProteinKgList: List<Float>? = null
    var ppProteinPercentage: Float = 0f
    var ppProteinPercentageList: List<Float>? = null
    var ppRightArmFatLevel: Int = 0
    var ppRightArmMuscleLevel: Int = 0
    var ppRightLegFatLevel: Int = 0
    var ppRightLegMuscleLevel: Int = 0
    var ppSmi: Float = 0f
    var ppSmiList: List<Float>? = null
    var ppTrunkFatLevel: Int = 0
    var ppTrunkMuscleLevel: Int = 0
    var ppVisceralFat: Float = 0f
    var ppVisceralFatList: List<Float>? = null
    var ppWHR: Float = 0f
    var ppWHRList: List<Float>? = null
    var ppWaterECWKg: Float = 0f
    var ppWaterECWKgList: List<Float>? = null
    var ppWaterICWKg: Float = 0f
    var ppWaterICWKgList: List<Float>? = null
    var ppWaterKg: Float = 0f
    var ppWaterKgList: List<Float>? = null
    var ppWaterPercentage: Float = 0f
    var ppWaterPercentageList: List<Float>? = null
    var ppWeightKgList: List<Float>? = null

    /**
     * Must stay below the property declarations, because Kotlin runs initializers and init blocks
     * in textual order. Moved above them, ppWeightKg would still be 0.0 here, and the ppBMI and
     * ppHeartRate initializers would then reset the results to 0.
     */
    init {
        // Height is taken in cm. A null base model or user gives 0, which skips BMI.
        val heightM = (ppBodyBaseModel?.userModel?.userHeight ?: 0) / 100.0
        // Rounds to one decimal: 68.5 kg at 170 cm is 68.5 / 2.89 = 23.70…, which times 10 is
        // 237.02, rounds to 237 and gives 23.7.
        if (heightM > 0) ppBMI = Math.round(ppWeightKg / (heightM * heightM) * 10) / 10f
        // Copied as it is, and 0 without a base model.
        ppHeartRate = ppBodyBaseModel?.heartRate ?: 0
    }

    /**
     * Shows only weight, BMI and heart rate.
     */
    override fun toString() = "PPBodyFatModel(weightKg=$ppWeightKg, bmi=$ppBMI, heartRate=$ppHeartRate)"
}
