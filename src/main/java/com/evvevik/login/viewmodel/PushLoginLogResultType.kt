/*
 * Fastjson type token that keeps nullable String readable at runtime.
 */
package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference

class PushLoginLogResultType : TypeReference<String?>() {
}
