/*
 * Gives the UserMemberInfoData type used as the fallback conversion target.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

class UserMemberInfoDataFallbackType : TypeReference<UserInfoBean.UserMemberInfoData>()
