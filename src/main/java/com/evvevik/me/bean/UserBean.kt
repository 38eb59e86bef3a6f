package com.evvevik.me.bean

/**
 * Every field has a non-null default, so UserBean() builds a complete object with empty strings,
 * zeros and a fresh instance of each nested class. A zero default cannot be told apart from a real
 * zero. By the codes listed below, a default-built user reads as female (sex 0), using kilograms
 * (perUnit 0) and not a member (isMember 0). copy() is shallow: a copy shares the same nested
 * objects, and since every property is var, changing a nested field through the copy also changes
 * the original.
 */
data class UserBean(
    /**
     *      用户基本信息
     */
    var userBasicDataDTO: UserBasicData = UserBasicData(),
    /**
     *      用户健康数据
     */
    var userHealthDataDTO: UserHealthData = UserHealthData(),
    /**
     *      会员信息
     */
    var memberInfoDataDTO: UserMemberInfoData = UserMemberInfoData(),
    /**
     *      功德等级信息
     */
    var userLevelDataDTO: UserLevelData = UserLevelData(),
    /**
     *      比赛信息(比点信息)
     */
    var userMedalInfoDataDTO: UserMedalInfoData = UserMedalInfoData(),
    /**
     *      其他信息
     */
    var otherDataDTO: UserOtherData = UserOtherData()
) {

    /**
     * 用户基本信息
     *
     * accountId : 账号ID
     * nickname : 用户名
     * mobile : 电话号码
     * email : 邮箱
     * avatar : 头像
     * sex : 0：女 1：男 2：未知
     * province : 所在省份
     * provinceNo : 省份代码
     * city : 所在城市
     * cityNo : 城市代码
     * area : 所在行政区
     * areaNo : 行政区代码
     * birthday : 生日
     * perUnit : 重量单位 0：千克kg 1：斤
     * age : 年龄
     * createTime : 账号创建时间（注册时间）
     */
    data class UserBasicData(
        var accountId: String = "",
        var nickname: String = "",
        var mobile: String = "",
        var email: String = "",
        var avatar: String = "",
        var sex: Int = 0,
        var province: String = "",
        var provinceNo: String = "",
        var city: String = "",
        var cityNo: String = "",
        var area: String = "",
        var areaNo: String = "",
        var birthday: String = "",
        var perUnit: Int = 0,
        var age: Int = 0,
        var createTime: String = ""
    )

    /**
     * 用户健康数据
     * height : 身高
     * weight : 体重
     * bmi : BMI
     * heightFt : 英尺
     * heightIn : 英寸
     * weightLb : 磅
     */
    data class UserHealthData(
        var height: Float = 0f,
        var weight: Float = 0f,
        var bmi: Float = 0f,
        var heightFt: Int = 0,
        var heightIn: Int = 0,
        var weightLb: Float = 0f,
        var restRate: Int = 0,
        var maxRate: Int = 0,
        var reserveRate: Int = 0
    )

    /**
     * 会员信息
     * isMember : 是否会员 0：非会员 1：会员
     * expireDate : 会员到期时间
     * level : 用户等级（0~8级共9个等级）
     */
    data class UserMemberInfoData(
        var isMember: Int = 0,
        var expireDate: String = "",
        var level: Int = 0
    )

    /**
     * 功德信息
     * name : A001功德神明
     * avatarBox: 卡牌内框
     * level : 1
     * icon : 图标等级(办公室形象)
     * burnPoint : 燃烧值
     * todayPoint : 今日获取功德
     */
    data class UserLevelData(
        var name: String = "",
        var avatarBox: String = "",
        var level: Int = 0,
        var nextLevel: Int = 0,
        var icon: String = "",
        var burnPoint: Int = 0,
        var todayPoint: Int = 0
    )

    /**
     * 比点信息：获得的奖牌数量
     * userMedalSize : 奖牌数量
     */
    data class UserMedalInfoData(
        var userMedalSize: Int = 0
    )

    /**
     * 其他参数
     * defaultWeight : 默认体重（当未填写身高体重时，取该字段的默认值），单位：公斤（kg）
     * defaultAge : 默认年龄
     * minBurnRate : 单次消耗卡路里最小值
     * maxBurnRate : 单次消耗卡路里最大值
     * warnBurnRate : 单次消耗警告标记值（消耗值达到该值需提醒用户是否继续集气）
     */
    data class UserOtherData(
        var defaultWeight: Float = 0f,
        var defaultAge: Int = 0,
        var minBurnRate: Float = 0f,
        var maxBurnRate: Float = 0f,
        var warnBurnRate: Int = 0
    )

}
