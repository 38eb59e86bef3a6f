package com.evvevik.player.viewmodel

/**
 * Subclassing keeps ApiResponse<String> in the superclass type, where fastjson reads it.
 */
class FollowTypeRef1 : com.alibaba.fastjson.TypeReference<com.evvevik.common.bean.ApiResponse<String>>()
