package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * It captures Boolean as a Type for comparison against the target.
 */
internal class BooleanType: TypeReference<Boolean>()
