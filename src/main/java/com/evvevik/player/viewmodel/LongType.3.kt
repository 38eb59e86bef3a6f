package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A match with this boxed Long type converts the raw text with toLong.
 */
class LongType: TypeReference<Long>()
