/*
 * Subclassing fastjson's TypeReference keeps String available at runtime as the generic type
 * argument.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeRef2 : TypeReference<String?>()
