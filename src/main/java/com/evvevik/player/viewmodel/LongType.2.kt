package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * It captures Long as a Type for comparison against the target.
 */
internal class LongType: TypeReference<Long>()
