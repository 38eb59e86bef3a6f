/*
 * Fastjson type token for deserializing a nullable HomeSportTargetBean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.HomeSportTargetBean

internal class HomeSportTargetTypeRef : TypeReference<HomeSportTargetBean?>()
