package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

/**
 * Holds the same UserInfoBean type as UserDataTypeRef2, in a separate class.
 */
private class UserDataTypeRef3 : TypeReference<UserInfoBean>()
