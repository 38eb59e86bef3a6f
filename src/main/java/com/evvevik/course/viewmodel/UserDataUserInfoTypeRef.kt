/*
 * Captures UserInfoBean as a fastjson TypeReference for parsing user data.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

class UserDataUserInfoTypeRef : TypeReference<UserInfoBean>()
