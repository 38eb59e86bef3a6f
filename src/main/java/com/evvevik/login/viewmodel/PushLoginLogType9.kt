package com.evvevik.login.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String? for fastjson, the same type as PushLoginLogType2 and PushLoginLogType3.
 */
class PushLoginLogType9 : TypeReference<String?>() {
}
