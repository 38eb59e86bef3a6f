/*
 * Fastjson type token for String, and its type is loadScaleAccount's switch key.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String>()
