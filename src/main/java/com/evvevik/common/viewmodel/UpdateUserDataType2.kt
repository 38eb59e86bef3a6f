package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String for fastjson. It is the same type as UpdateUserDataType3 and
 * UpdateUserDataType9.
 */
class UpdateUserDataType2 : TypeReference<String>()
