/*
 * Host callbacks for switching login mode and submitting a code login.
 */
package com.evvevik.login

interface LoginListener {

    /**
     * 切换为验证码登录
     */
    fun switchLoginCode()

    /**
     * 切换为一键登录
     */
    fun switchLoginAuto()

    /**
     * 验证码登录
     */
    fun onLoginCode(mobile: String, code: String)

}
