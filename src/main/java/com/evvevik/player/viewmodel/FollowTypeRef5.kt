package com.evvevik.player.viewmodel

/**
 * A subclass keeps the Int argument available for fastjson's type lookup.
 */
class FollowTypeRef5 : com.alibaba.fastjson.TypeReference<Int>()
