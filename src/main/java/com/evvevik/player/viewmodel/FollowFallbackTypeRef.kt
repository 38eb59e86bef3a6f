/*
 * Captures the plain String type for fastjson parsing of the follow answer.
 */
package com.evvevik.player.viewmodel

class FollowFallbackTypeRef : com.alibaba.fastjson.TypeReference<String>()
