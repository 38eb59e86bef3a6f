/*
 * Fastjson type token that captures Boolean as a reusable Type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class VipBooleanTypeRef : TypeReference<Boolean>()
