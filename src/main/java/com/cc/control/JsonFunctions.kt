/*
 * Top-level fastjson helpers: serialize any value to JSON, or parse a string or any other object
 * into a bean of a given class.
 */
package com.cc.control

import com.alibaba.fastjson.JSON

fun vbToJson(any: Any?): String = JSON.toJSONString(any)

/**
 * 字符串按 json 解析, 其他对象先转成 json 再解析
 */
fun <T> vbToBean(data: Any?, cls: Class<T>): T =
    if (data is String) JSON.parseObject(data, cls) else JSON.parseObject(JSON.toJSONString(data), cls)

inline fun <reified T> vbToBean(json: String?): T = JSON.parseObject(json, T::class.java)
