/*
 * Fastjson type token capturing Int for parseObject calls needing its Type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class IntegerTypeReference : TypeReference<Int>()
