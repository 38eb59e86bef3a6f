/*
 * Fastjson type token for String, used to parse JSON response data.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

class DataStringType : TypeReference<String>()
