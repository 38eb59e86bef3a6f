package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * It captures String as a Type for comparison against the target.
 */
internal class StringType: TypeReference<String>()
