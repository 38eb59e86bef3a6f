/*
 * Fastjson type token capturing Long for parseObject calls needing its Type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class LongTypeReference : TypeReference<Long>()
