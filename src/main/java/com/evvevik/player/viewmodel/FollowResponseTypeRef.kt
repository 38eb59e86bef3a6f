/*
 * Captures ApiResponse<String> so fastjson can parse the wrapper with String data.
 */
package com.evvevik.player.viewmodel

class FollowResponseTypeRef : com.alibaba.fastjson.TypeReference<com.evvevik.common.bean.ApiResponse<String>>()
