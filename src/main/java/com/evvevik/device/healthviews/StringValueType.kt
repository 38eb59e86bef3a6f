/*
 * Fastjson type token for String, whose type equals StringType's, so the String branch matches.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

class StringValueType : TypeReference<String>()
