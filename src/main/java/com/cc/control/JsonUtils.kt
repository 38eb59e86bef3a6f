/*
 * Extension-form fastjson helpers; vbToMap turns a null parse result into an empty map.
 */
package com.cc.control

import com.alibaba.fastjson.JSON
import java.lang.reflect.Type

fun Any?.vbToJson(): String = JSON.toJSONString(this)

fun <T> String?.vbToBean(cls: Class<T>): T = JSON.parseObject(this, cls)

fun String?.vbToBean(type: Type): Any? = JSON.parseObject<Any>(this, type)

fun String?.vbToMap(): Map<String, Any?> = JSON.parseObject(this) ?: emptyMap()
