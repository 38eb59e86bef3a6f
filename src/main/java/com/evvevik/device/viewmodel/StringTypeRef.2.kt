package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain String type; equals the data type, so raw text passes through.
 */
class StringTypeRef : TypeReference<String>()
