/*
 * Fastjson type token for plain String.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class StringValueType : TypeReference<String>()
