package com.evvevik.player.viewmodel

/**
 * A subclass keeps the Boolean argument available for fastjson's type lookup.
 */
class FollowTypeRef11 : com.alibaba.fastjson.TypeReference<Boolean>()
