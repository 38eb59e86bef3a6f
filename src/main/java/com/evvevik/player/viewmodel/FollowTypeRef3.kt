package com.evvevik.player.viewmodel

/**
 * Holds String as its generic superclass argument, readable through reflection.
 */
class FollowTypeRef3 : com.alibaba.fastjson.TypeReference<String>()
