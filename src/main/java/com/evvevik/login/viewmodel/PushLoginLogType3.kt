package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String? for fastjson, the same type as PushLoginLogType2 and PushLoginLogType9.
 */
class PushLoginLogType3 : TypeReference<String?>() {
}
