package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String? for fastjson, the same type as PushLoginLogResultType and PushLoginLogFallbackType.
 */
class PushLoginLogStringType : TypeReference<String?>() {
}
