package com.cc.control.bean

import java.io.Serializable

/**
 * 体脂秤用户, 用于体脂计算(性别 1 男, 身高 cm, 生日 yyyy-MM-dd)
 */
data class ScaleUserBean(
    var id: String = "",
    var avatar: String = "",
    var nickName: String = "",
    var sex: Int = 1,
    var height: Double = 0.0,
    var birthday: String = "",
    var targetHeight: Double = 0.0,
    var isMain: Int = 0,
) : Serializable
