/*
 * Fastjson type token describing a nullable String for generic deserialization.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeB : TypeReference<String?>()
