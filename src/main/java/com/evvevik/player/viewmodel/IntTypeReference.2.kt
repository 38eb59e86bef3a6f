package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int, matched in the fallback conversion branch.
 */
class IntTypeReference : TypeReference<Int>()
