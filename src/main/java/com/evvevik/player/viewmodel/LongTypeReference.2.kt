package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, matched in the fallback conversion branch.
 */
class LongTypeReference : TypeReference<Long>()
