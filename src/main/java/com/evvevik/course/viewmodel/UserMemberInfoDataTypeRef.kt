/*
 * Captures the UserMemberInfoData type so fastjson can deserialize it.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

class UserMemberInfoDataTypeRef : TypeReference<UserInfoBean.UserMemberInfoData>()
