/*
 * Fastjson type token for String, used when parsing response data that is JSON.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class ParsedDataStringTypeRef: TypeReference<String>()
