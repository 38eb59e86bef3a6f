/*
 * Captures String as a fastjson target type through TypeReference's generic superclass.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The Kotlin nullable marker is not seen by Java reflection, which reads plain String.
 */
class StringTypeRef3 : TypeReference<String?>()
