package com.evvevik.heartrate.api

import com.evvevik.common.bean.UserInfoBean

/** 用户会话数据的上下文提供者。 */
fun interface HeartUserProvider {
    /**
     * 返回填充上报 DTO 所需的用户信息。
     *
     * @return 用户信息。
     */
    fun currentUser(): UserInfoBean
}
