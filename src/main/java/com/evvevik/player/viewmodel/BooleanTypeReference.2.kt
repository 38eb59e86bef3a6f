package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean, matched in the fallback conversion branch.
 */
class BooleanTypeReference : TypeReference<Boolean>()
