package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String for fastjson. It is the same type as UpdateUserDataResultType and
 * UpdateUserDataFallbackType.
 */
class UpdateUserDataStringType : TypeReference<String>()
