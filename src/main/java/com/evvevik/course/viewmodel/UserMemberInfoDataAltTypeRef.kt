/*
 * Gives fastjson a concrete generic type for UserMemberInfoData decoding.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

class UserMemberInfoDataAltTypeRef : TypeReference<UserInfoBean.UserMemberInfoData>()
