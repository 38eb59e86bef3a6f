package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * It captures Int as a Type for comparison against the target.
 */
internal class IntType: TypeReference<Int>()
