package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This equals String's type, so it matches the String target directly.
 */
class StringTypeRef: TypeReference<String>()
