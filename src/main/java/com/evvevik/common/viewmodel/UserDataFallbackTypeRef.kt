package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

/**
 * Holds the same UserInfoBean type as UserDataResultTypeRef, in a separate class.
 */
private class UserDataFallbackTypeRef : TypeReference<UserInfoBean>()
