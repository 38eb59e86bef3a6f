/*
 * Fastjson type token for String, giving the target type of the fallback conversion.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class TargetStringTypeRef: TypeReference<String>()
