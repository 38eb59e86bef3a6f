package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String for fastjson. It is the same type as UpdateUserDataType2 and
 * UpdateUserDataType3.
 */
class UpdateUserDataType9 : TypeReference<String>()
