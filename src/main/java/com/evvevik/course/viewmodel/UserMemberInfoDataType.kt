/*
 * Gives fastjson the UserMemberInfoData type for parsing a response's data string.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

class UserMemberInfoDataType : TypeReference<UserInfoBean.UserMemberInfoData>()
