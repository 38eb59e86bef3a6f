/*
 * Fastjson type token that keeps nullable Boolean readable at runtime.
 */
package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference

class PushLoginLogBooleanType : TypeReference<Boolean?>() {
}
