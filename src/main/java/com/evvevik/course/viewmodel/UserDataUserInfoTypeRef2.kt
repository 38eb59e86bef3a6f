/*
 * Captures the same UserInfoBean type as a separate fastjson TypeReference.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

class UserDataUserInfoTypeRef2 : TypeReference<UserInfoBean>()
