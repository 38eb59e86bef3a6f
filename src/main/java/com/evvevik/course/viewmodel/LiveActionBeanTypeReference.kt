/*
 * Fastjson type token that captures LiveActionBean for generic parsing calls.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.LiveActionBean

class LiveActionBeanTypeReference : TypeReference<LiveActionBean>()
