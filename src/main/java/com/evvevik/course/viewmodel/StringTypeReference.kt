/*
 * Fastjson type token capturing String for parseObject calls needing its Type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeReference : TypeReference<String>()
