/*
 * Subclassing TypeReference captures UserInfoBean's type for Fastjson parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.UserInfoBean

class UserInfoBeanAltType : TypeReference<UserInfoBean>()
