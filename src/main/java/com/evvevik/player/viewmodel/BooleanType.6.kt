package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matching it selects parseBoolean, so null data yields false.
 */
class BooleanType : TypeReference<Boolean>()
