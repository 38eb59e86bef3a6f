package com.evvevik.common.bean

/**
 * 是否需要更新用户信息
 */
data class RefreshUserBean(
    var isRefresh : Boolean,
)
