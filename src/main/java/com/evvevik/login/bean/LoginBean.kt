package com.evvevik.login.bean

/**
 * 登录信息类
 */
data class LoginBean(
    val accountId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val perUnit: Int = 0,
    val token: String = "",
    val isNewUser: Int = 0,
    val isOauth: Int = 0,
    val requestId: String = "",
)
