/*
 * Converts a body-composition reading from either of two scale SDKs into the app's ScaleDataBean,
 * and takes the user's id and height from ScaleUserBean. The PPBodyFatModel path copies nearly
 * every metric, per-limb segment, impedance and balance level, and fills two nested holders with
 * the standard ranges and levels. The ICWeightData path fills only the leading basic metrics.
 * Numbers become strings through toString, and most nullable values fall back to an empty string
 * rather than the text "null". Both functions keep no state and can be called in any order.
 */
package com.cc.control.bean

import cn.icomon.icdevicemanager.model.data.ICWeightData
import com.cc.control.enums.DeviceScaleTypeEnum
import com.norveto.ppscale.vo.PPBodyFatModel

/**
 * Passes the local values to ScaleDataBean by position, so their order must match the
 * constructor's parameters; one value out of place would shift every later field. The second and
 * third arguments are always 1 and an empty string.
 */
fun PPBodyFatModel.toScaleDataBean(
    typeEnum: DeviceScaleTypeEnum,
    userBean: ScaleUserBean):ScaleDataBean{
    val id = userBean.id
    // Only TYPE_8 gives 2 and every other DeviceScaleTypeEnum value gives 1, while the
    // ICWeightData mapper below always passes 0.
    val type = if (typeEnum == DeviceScaleTypeEnum.TYPE_8){2}else{1}
    val healthScore = ppBodyScore
    val weightKg = ppWeightKg.toString()
    val height = userBean.height.toString()
    val bmi = ppBMI.toString()
    val physicalAge = ppBodyAge
    val bodyFatPercent = ppFat.toString()
    val muscleMass = ppMuscleKg.toString()
    val remoteFatWeight = ppLoseFatWeightKg.toString()
    val subCutaneousFatPercent = ppBodyFatSubCutPercentage.toString()
    val visceralFatLevel = ppVisceralFat.toString()
    val metabolicRate = ppBMR.toString()
    val bodyAge = ppBodySkeletalKg.toString()
    val proteinRate = ppProteinPercentage.toString()
    val waterRate = ppWaterPercentage.toString()
    // If either ppBodyType or its type code is null, the body type becomes "" rather than
    // throwing.
    val bodyType = ppBodyType?.type?.toString()?:""
    val lBMI = ppBodyfatKg.toString()
    val muscleRate = ppMusclePercentage.toString()
    val Dci = ppDCI.toString()
    val obesity = ppObesity.toString()
    val idealWeightKg = ppIdealWeightKg.toString()
    val controlWeightKg = ppControlWeightKg.toString()
    val moistureKg = ppWaterKg.toString()
    val proteinKg = ppProteinKg.toString()
    val minErsalaLons = ppMineralKg.toString()
    val weightCellMassKg = ppCellMassKg.toString()
    val ECW = ppWaterECWKg.toString()
    val ICW = ppWaterICWKg.toString()
    val subcutaneousFatKg = ppBodyFatSubCutKg.toString()
    val musclePercent = ppBodySkeletal.toString()
    val smi = ppSmi.toString()
    val weightStandard = ppFatControlKg.toString()
    val muscleStandard = ppBodyMuscleControl.toString()
    val heartRate = ppHeartRate.toString()
    val whr = ppWHR.toString()
    val boneMass = ppBoneKg.toString()
    val leftArmLeanBodyRate = ppBodyFatRateLeftArm.toString()
    val rightArmLeanBodyRate = ppBodyFatRateRightArm.toString()
    val leftLegLeanBodyRate = ppBodyFatRateLeftLeg.toString()
    val rightLegLeanBodyRate = ppBodyFatRateRightLeg.toString()
    val trunkLeanBodyRate = ppBodyFatRateTrunk.toString()
    val leftArmMuscleKg = ppMuscleKgLeftArm.toString()
    val leftArmMuscleRate = ppMuscleRateLeftArm.toString()
    val rightArmMuscleKg = ppMuscleKgRightArm.toString()
    val rightArmMuscleRate = ppMuscleRateRightArm.toString()
    val leftLegMuscleKg = ppMuscleKgLeftLeg.toString()
    val leftLegMuscleRate = ppMuscleRateLeftLeg.toString()
    val rightLegMuscleKg = ppMuscleKgRightLeg.toString()
    val rightLegMuscleRate = ppMuscleRateRightLeg.toString()
    val trunkMuscleKg = ppMuscleKgTrunk.toString()
    val trunkMuscleRate = ppMuscleRateTrunk.toString()
    // If ppBodyBaseModel is null, all five impedance fields become empty strings and none of the
    // decode getters is called.
    val leftArmImpedance = ppBodyBaseModel?.getZ100KhzLeftArmDeCode()?.toString()?:""
    val rightArmImpedance = ppBodyBaseModel?.getZ100KhzRightArmDeCode()?.toString()?:""
    val leftLegImpedance = ppBodyBaseModel?.getZ100KhzLeftLegDeCode()?.toString()?:""
    val rightLegImpedance = ppBodyBaseModel?.getZ100KhzRightLegDeCode()?.toString()?:""
    val trunkImpedance = ppBodyBaseModel?.getZ100KhzTrunkDeCode()?.toString()?:""
    val leftArmFatKg = ppBodyFatKgLeftArm.toString()
    val rightArmFatKg = ppBodyFatKgRightArm.toString()
    val leftLegFatKg = ppBodyFatKgLeftLeg.toString()
    val rightLegFatKg = ppBodyFatKgRightLeg.toString()
    val trunkFatKg = ppBodyFatKgTrunk.toString()
    // This path always sends the five FatKg2 segment fields as empty strings.
    val leftArmFatKg2 = ""
    val rightArmFatKg2 = ""
    val leftLegFatKg2 = ""
    val rightLegFatKg2 = ""
    val trunkFatKg2 = ""
    val fatBalance = ppBalanceFatArmLegLevel.toString()
    val muscleBalance = ppBalanceArmLegLevel.toString()
    // Stores each standard-range list as its toString text, and most null lists give "". The 28
    // arguments are positional and must follow HealthStandardInterval's parameter order.
    val healthStandardInterval = ScaleDataBean.HealthStandardInterval(
        ppWeightKgList?.toString()?:"",
        ppBMIList?.toString()?:"",
        ppBodyfatKgList?.toString()?:"",
        ppFatList?.toString()?:"",
        ppMusclePercentageList?.toString()?:"",
        ppMuscleKgList?.toString()?:"",
        ppBMRList?.toString()?:"",
        ppHeartRateList?.toString()?:"",
        ppBodyAgeList?.toString()?:"",
        ppBodyScoreList?.toString()?:"",
        ppObesityList.toString(),
        ppLoseFatWeightKgList?.toString()?:"",
        ppWaterKgList?.toString()?:"",
        ppWaterPercentageList?.toString()?:"",
        ppProteinPercentageList?.toString()?:"",
        ppProteinKgList?.toString()?:"",
        ppMineralKgList.toString(),
        ppCellMassKgList.toString(),
        ppWaterECWKgList.toString(),
        ppWaterICWKgList.toString(),
        ppBodyFatSubCutKgList?.toString()?:"",
        ppBodyFatSubCutPercentageList?.toString()?:"",
        ppVisceralFatList?.toString()?:"",
        ppBoneKgList?.toString()?:"",
        ppBodySkeletalList?.toString()?:"",
        ppBodySkeletalKgList?.toString()?:"",
        ppSmiList.toString(),
        ppWHRList.toString(),
    )
    // Holds ten segment levels, the muscle levels first and then the fat levels, each in the order
    // left arm, right arm, left leg, right leg, trunk.
    val healthStandard = ScaleDataBean.HealthStandard(
        ppLeftArmMuscleLevel.toString(),
        ppRightArmMuscleLevel.toString(),
        ppLeftLegMuscleLevel.toString(),
        ppRightLegMuscleLevel.toString(),
        ppTrunkMuscleLevel.toString(),
        ppLeftArmFatLevel.toString(),
        ppRightArmFatLevel.toString(),
        ppLeftLegFatLevel.toString(),
        ppRightLegFatLevel.toString(),
        ppTrunkFatLevel.toString())
  // Calls the model's own toString, so the result carries the whole source reading as text in its
  // final argument, next to the parsed fields.
  val formatText = toString()
    return ScaleDataBean(
        id,
        1,
        "",
        type,
        healthScore,
        weightKg,
        height,
        bmi,
        physicalAge,
        bodyFatPercent,
        muscleMass,
        remoteFatWeight,
        subCutaneousFatPercent,
        visceralFatLevel,
        metabolicRate,
        bodyAge,
        proteinRate,
        waterRate,
        bodyType,
        lBMI,
        muscleRate,
        Dci,
        obesity,
        idealWeightKg,
        controlWeightKg,
        moistureKg,
        proteinKg,
        minErsalaLons,
        weightCellMassKg,
        ECW,
        ICW,
        subcutaneousFatKg,
        musclePercent,
        smi,
        weightStandard,
        muscleStandard,
        heartRate,
        whr,
        boneMass,
        leftArmLeanBodyRate,
        rightArmLeanBodyRate,
        leftLegLeanBodyRate,
        rightLegLeanBodyRate,
        trunkLeanBodyRate,
        leftArmMuscleKg,
        leftArmMuscleRate,
        rightArmMuscleKg,
        rightArmMuscleRate,
        leftLegMuscleKg,
        leftLegMuscleRate,
        rightLegMuscleKg,
        rightLegMuscleRate,
        trunkMuscleKg,
        trunkMuscleRate,
        leftArmImpedance,
        rightArmImpedance,
        leftLegImpedance,
        rightLegImpedance,
        trunkImpedance,
        leftArmFatKg,
        rightArmFatKg,
        leftLegFatKg,
        rightLegFatKg,
        trunkFatKg,
        leftArmFatKg2,
        rightArmFatKg2,
        leftLegFatKg2,
        rightLegFatKg2,
        trunkFatKg2,
        fatBalance,
        muscleBalance,
        healthStandardInterval,
        healthStandard,
        formatText
    )
}

/**
 * Builds a ScaleDataBean from an ICWeightData reading using only the first eighteen constructor
 * arguments, with type 0.
 */
fun ICWeightData.toScaleDataBean(userBean: ScaleUserBean):ScaleDataBean{
    // Rounds the score to the nearest whole number before narrowing it to Int, so 87.5 becomes 88.
    val healthScore = Math.round(this.bodyScore).toInt()
    val weightKg = weight_kg.toString()
    val height = userBean.height.toString()
    val bmi = this.bmi.toString()
    // toInt truncates toward zero instead of rounding, so a physical age of 35.9 becomes 35.
    val physicalAge = this.physicalAge.toInt()
    val bodyFatPercent = this.bodyFatPercent.toString()
    val muscleMass = this.musclePercent.toString()
    // The reading's boneMass fills the remoteFatWeight position and smPercent fills the bodyAge
    // position, because the constructor slots are matched by order, not by name.
    val remoteFatWeight = this.boneMass.toString()
    val subCutaneousFatPercent = this.subcutaneousFatPercent.toString()
    val visceralFatLevel = this.visceralFat.toString()
    val metabolicRate = this.bmr.toString()
    val bodyAge = this.smPercent.toString()
    val proteinRate = this.proteinPercent.toString()
    val waterRate = moisturePercent.toString()
    // The id comes from the ScaleUserBean passed in, not from the reading, so the caller decides
    // which user owns the result.
    val id = userBean.id
    // the remaining fields keep their default values
    return ScaleDataBean(
        id,
        1,
        "",
        0,
        healthScore, // 多少分
        weightKg,
        height, // 身高
        bmi,// bmi
        physicalAge, // 身体年龄
        bodyFatPercent,// 体脂率
        muscleMass,
        remoteFatWeight,
        subCutaneousFatPercent, // 皮下脂肪率
        visceralFatLevel, // 内脏脂肪
        metabolicRate,// 基础代谢能力
        bodyAge,
        proteinRate,  // 蛋白质比率
        waterRate,    // 水分比率
    )
}
