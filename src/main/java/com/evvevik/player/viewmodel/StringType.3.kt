package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A match returns the raw text unchanged, and null gives an empty string.
 */
class StringType: TypeReference<String>()
