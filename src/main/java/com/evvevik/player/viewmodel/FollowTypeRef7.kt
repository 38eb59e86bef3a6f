package com.evvevik.player.viewmodel

/**
 * A subclass keeps the Long argument available for fastjson's type lookup.
 */
class FollowTypeRef7 : com.alibaba.fastjson.TypeReference<Long>()
