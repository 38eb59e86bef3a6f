/*
 * Fastjson type token that captures the same LiveActionBean type as LiveActionBeanTypeReference.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.LiveActionBean

class LiveActionBeanTypeReference2 : TypeReference<LiveActionBean>()
