/*
 * Fastjson type token capturing Boolean for parseObject calls needing its Type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeReference : TypeReference<Boolean>()
