/*
 * Holds a user's profile as nested data classes for basic details, health figures, membership,
 * level, medals, family plan and other settings. It has no logic, only state. Every field has a
 * default, so each class can be built with no arguments, for example by a deserializer that fills
 * fields one by one. Readers can use most sections at once because they default to empty
 * instances, but isEnableHRCourse and familyInfo default to null and must be null-checked.
 */
package com.evvevik.common.bean

/**
 * Fields are mostly mutable vars, so a shared instance can be changed in place by any holder.
 * Copying it with copy() is shallow: the nested section objects stay shared.
 */
data class UserInfoBean(
    var isEnableHRCourse: Boolean? = null,
    var userBasicDataDTO: UserBasicData = UserBasicData(),
    var userHealthDataDTO: UserHealthData = UserHealthData(),
    var memberInfoDataDTO: UserMemberInfoData = UserMemberInfoData(),
    var userLevelDataDTO: UserLevelData = UserLevelData(),
    var userMedalInfoDataDTO: UserMedalInfoData = UserMedalInfoData(),
    var familyInfo: FamilyInfo? = null,
    var otherDataDTO: UserOtherData = UserOtherData()
){
    /**
     *  用户基础数据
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
        var createTime: String = "",
        var fitnessTarget: String = ""
    )

    /**
     * 用户健康数据
     */
    data class UserHealthData(
        var height: Float = 0f,
        var weight: Float = 0f,
        var targetWeight: Float = 0f,
        var bmi: Float = 0f,
        var heightFt: Int = 0,
        var heightIn: Int = 0,
        var weightLb: Float = 0f,
        var restRate: Int = 0,
        var maxRate: Int = 0,
        var reserveRate: Int = 0,
    )

    /**
     *  会员信息
     */
    data class UserMemberInfoData(
        // Kotlin callers read isMember both as a property and as isMember(); Java calls isMember().
        @get:JvmName("isMemberValue")
        var isMember: Int = 0,
        val expireDate: String = "",
        val expiredDays: String = "0",
        var days: Int = 0,
        val level: Int = 0,
        val vipType: Int = 0,
        val items: List<Item> = listOf<Item>(),
        var isAutoRenewal: String = "",
        val isOpened: String = "",
        var isPaid: String = "",
        /** The member's level tier; levelTierName lists the tiers the membership covers. */
        val memberCellDataDTO: MemberCellData = MemberCellData(),
    ) {
        /**
         * Exposes isMember as a method. The property getter is renamed isMemberValue on the JVM
         * because a getter for an "is"-prefixed property would otherwise also compile to
         * isMember(), clashing with this function's signature.
         */
        fun isMember(): Int = isMember

        /**
         * A null levelTierName, the default, means no tier names were supplied, which is not the
         * same as an empty string.
         */
        data class MemberCellData(val levelTierName: String? = null)

        /**
         * Holds one entry per membership type. Dates and day counts are kept as strings, as
         * received, and are not parsed here. isExpire is an Int flag rather than a Boolean.
         */
        data class Item(
            val vipType: Int = 0,
            val expireDate: String = "",
            val isExpire: Int = 0,
            val days: String = "",
        )
    }

    /**
     * 会员等级
     */
    data class UserLevelData(
        var name: String = "",
        var avatarBox: String = "",
        var level: Int = 0,
        var nextLevel: Int = 0,
        var icon: String = "",
        var burnPoint: Int = 0,
        var todayPoint: Int = 0,
        var levelPoint: Int = 0
    )

    /**
     * 用户徽章信息
     */
    data class UserMedalInfoData(
        var userMedalSize: Int = 0
    )


    /**
     * 家庭会员信息
     */
    data class FamilyInfo(
        val familyId: String = "",
        val expireDate: String = "",
        val leftDays: String = "",
        val maxMemberCount: String = "",
        val maxInviteCount: String = "",
        val usedCount: String = "",
        val status: String = "",
        var admin : FamilyAdmin = FamilyAdmin(),
        var items : List<FamilyAdmin> = listOf()
    ) {

        /**
         * 管理员
         */
        data class FamilyAdmin (
            var accountId: String = "",
            var nickname: String = "",
            var avatar: String = "",
            var username: String = "",
            var role: String = "",
        )
    }

    /**
     * 其它信息
     */
    data class UserOtherData(
        var defaultWeight: Float = 0f,
        var defaultAge: Int = 0,
        var minBurnRate: Float = 0f,
        var maxBurnRate: Float = 0f,
        var warnBurnRate: Int = 0,
    )
}
