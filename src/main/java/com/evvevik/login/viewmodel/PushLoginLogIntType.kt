/*
 * Fastjson type token that keeps nullable Int readable at runtime.
 */
package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference

class PushLoginLogIntType : TypeReference<Int?>() {
}
