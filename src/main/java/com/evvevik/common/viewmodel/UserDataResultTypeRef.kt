package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

/**
 * Captures UserInfoBean as a Type that fastjson can use for deserialization.
 */
private class UserDataResultTypeRef : TypeReference<UserInfoBean>()
