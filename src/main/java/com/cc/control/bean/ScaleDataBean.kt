package com.cc.control.bean

/**
 * Only scaleUserId has no default, so it is the one argument a caller must pass. Every field is a
 * var and takes part in the generated equals and hashCode. Changing a field after the bean is used
 * as a HashMap key or a HashSet element can leave it unreachable there. Most readings are Strings
 * that default to "", so an unset reading and a reading given as "" look the same. insertType and
 * electrodeType default to 1; score and bodyAge default to 0. Both nested objects default to null,
 * so read them with a null check.
 */
data class ScaleDataBean(
    var scaleUserId: String,//客户ID
    var insertType: Int =1,//插入类型
    var modelId: String = "",//型号
    var electrodeType: Int = 1,//电极类型
    var score: Int = 0,//评分
    var weight: String = "",//体重
    var height: String = "",//身高
    var bmi: String = "",//	bmi
    var bodyAge: Int = 0,//身体年龄
    var bodyFatRate: String = "",//体脂率
    var muscle: String = "",//肌肉含量
    var leanBodyMass: String = "",//瘦体重
    var subcutaneousFat: String = "",//皮下脂肪
    var visceralFat: String = "",//	内脏脂肪等级
    var basalMetabolism: String = "",//基础代谢
    var skeletalMuscleRatio: String = "",//	骨骼肌比例
    var protein: String = "",//蛋白质
    var waterContent: String = "",//水含量
    var bodyType: String = "",//	身体类型
    var bodyFatMass: String = "",//脂肪量
    var muscleRate: String =  "",//肌肉率
    var suggestCalorieIntake: String = "",//建议热量摄入量
    var obesityLevel: String =  "",//肥胖等级
    var idealBodyWeight: String = "",//理想体重
    var controlBodyWeight: String = "",//控制体重
    var waterMass: String = "",//水分量
    var proteinMass: String = "",//蛋白质含量
    var inorganicSaltMass: String = "",//无机盐含量
    var bodyCellMass: String = "",//体细胞量
    var extracellularWaterVolume: String = "",//细胞外水含量
    var intracellularWaterVolume: String = "",//细胞内水含量
    var subcutaneousFatMass: String = "",//皮下脂肪量
    var skeletalMuscleRate: String =  "",//骨骼肌率
    var skeletalMuscleMassExponent: String = "",//骨骼肌质量指数
    var fatControl: String = "",//脂肪控制
    var muscleControl: String = "",//肌肉控制
    var heartRate: String = "",//心率
    var waistHipRate: String = "",//腰臀比
    var boneMass: String = "",//骨量
    var leftArmFatRate: String = "",//左手臂脂肪率
    var rightArmFatRate: String = "",//右手臂脂肪率
    var leftLegFatRate: String = "",//左腿脂肪率
    var rightLegFatRate: String = "",//右腿脂肪率
    var allBodyFatRate: String = "",//全身脂肪率
    var leftArmMuscle: String = "",//左手臂肌肉
    var leftArmMuscleRate: String = "",//左手臂肌肉率
    var rightArmMuscle: String = "",//右手臂肌肉
    var rightArmMuscleRate: String = "",//右手臂肌肉率
    var leftLegMuscle: String = "",//左腿肌肉
    var leftLegMuscleRate: String = "",//左腿肌肉率
    var rightLegMuscle: String = "",//右腿肌肉
    var rightLegMuscleRate: String = "",//右腿肌肉率
    var trunkMuscle: String = "",//躯干肌肉
    var trunkMuscleRate: String = "",//躯干肌肉率
    var leftArmImpedance: String = "",//左臂阻抗
    var rightArmImpedance: String = "",//右臂阻抗
    var leftLegImpedance: String = "",//左腿阻抗
    var rightLegImpedance: String = "",//右腿阻抗
    var bodyImpedance: String = "",//身体阻抗
    var leftArmFat: String = "",//左手臂脂肪
    var rightArmFat: String = "",//右手臂脂肪
    var leftLegFat: String = "",//左腿脂肪
    var rightLegFat: String = "",//右腿脂肪
    var allBodyFat: String = "",//全身脂肪
    var leftArmSkeletalMuscle: String = "",//左手臂骨骼肌
    var rightArmSkeletalMuscle: String = "",//右手臂骨骼肌
    var leftLegSkeletalMuscle: String = "",//左腿骨骼肌
    var rightLegSkeletalMuscle: String = "",//右腿骨骼肌
    var limbsSkeletalMuscle: String = "",//四肢骨骼肌
    var fatBalance: String = "",//脂肪平衡
    var muscleBalance: String = "",//肌肉平衡
    var healthStandardInterval: HealthStandardInterval?=null,//健康标准区间
    var healthStandard: HealthStandard?=null,//健康标准
    var upData: String = ""
)
{
    // All 28 ranges are Strings that default to "". Two instances are equal only when every range
    // string matches, so "" and a missing range compare the same.
    data class HealthStandardInterval(
        var weightInterval: String = "",//体重区间
        var bmiInterval: String = "",//	bmi区间
        var bodyFatMassInterval: String = "",//脂肪量区间
        var bodyFatRateInterval: String = "",//体脂率区间
        var muscleRateInterval: String = "",//肌肉率区间
        var muscleInterval: String = "",//肌肉含量区间
        var basalMetabolismInterval: String = "",//基础代谢区间
        var heartRateInterval: String = "",//心率区间
        var bodyAgeInterval: String = "",//身体年龄区间
        var scoreInterval: String = "",//评分区间
        var obesityLevelInterval: String = "",//肥胖等级区间
        var leanBodyMassInterval: String = "",//瘦体重区间
        var waterMassInterval: String = "",//水分量区间
        var waterContentInterval: String = "",//水含量区间
        var proteinInterval: String = "",//蛋白质区间
        var proteinMassInterval: String = "",//蛋白质含量区间
        var inorganicSaltMassInterval: String = "",//无机盐含量区间
        var bodyCellMassInterval: String = "",//体细胞量区间
        var extracellularWaterVolumeInterval: String = "",//胞外水区间
        var intracellularWaterVolumeInterval: String = "",//胞内水区间
        var subcutaneousFatMassInterval: String = "",//皮下脂肪量区间
        var subcutaneousFatInterval: String = "",//皮下脂肪区间
        var visceralFatInterval: String = "",//内脏脂肪等级区间
        var boneMassInterval: String = "",//骨量区间
        var skeletalMuscleRateInterval: String = "",//骨骼肌率区间
        var skeletalMuscleRatioInterval: String = "",//骨骼肌比例区间
        var skeletalMuscleMassExponentInterval: String = "",//骨骼肌质量指数区间
        var waistHipRateInterval: String = "",//腰臀比区间
    )

    // All 10 entries are Strings that default to "", in the same way as HealthStandardInterval.
    // Equality compares every entry, so two instances built with no arguments are equal.
    data class HealthStandard(
        var leftArmMuscleStandard: String = "",//左臂肌肉健康标准
        var rightArmMuscleStandard: String = "",//右臂肌肉健康标准
        var leftLegMuscleStandard: String = "",//左腿肌肉健康标准
        var rightLegMuscleStandard: String = "",//右腿肌肉健康标准
        var trunkMuscleStandard: String = "",//躯干肌肉健康标准
        var leftArmFatStandard: String = "",//左臂脂肪健康标准
        var rightArmFatStandard: String = "",//右臂脂肪健康标准
        var leftLegFatStandard: String = "",//左腿脂肪健康标准
        var rightLegFatStandard: String = "",//右腿脂肪健康标准
        var allBodyFatStandard: String = "",//全身脂肪健康标准
    )
}
