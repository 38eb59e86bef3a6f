package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This is the data type process() requests, selecting the string fallback.
 */
class StringType : TypeReference<String?>()
