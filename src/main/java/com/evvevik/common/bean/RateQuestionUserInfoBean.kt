package com.evvevik.common.bean

import java.io.Serializable

/**
 * 评估问卷提交时的用户选择信息
 */
data class RateQuestionUserInfoBean(
    var userId: String = "",//登录用户id
    var playerId: String = "",//靶车id
    var sex: Int = 0,//性别，1.男 2.女
    var birthday: String = "",//生日
    var height: Float = 0f,//身高，cm
    var weight: Float = 0f,//体重，kg
    var restingHeartRate: Int = 0,//静息心率下拉
    var bindCloudCoach: Boolean = false,//云教练(蓝牙耳机)
    var finishQuestion: Boolean = false,
) : Serializable
