package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Long type; a match parses the raw text with toLong.
 */
class LongTypeRef : TypeReference<Long>()
