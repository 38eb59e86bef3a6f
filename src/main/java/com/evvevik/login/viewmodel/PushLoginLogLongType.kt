/*
 * Fastjson type token that keeps nullable Long readable at runtime.
 */
package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference

class PushLoginLogLongType : TypeReference<Long?>() {
}
