/*
 * Captures Int for fastjson, seen as java.lang.Integer in the type argument.
 */
package com.evvevik.player.viewmodel

class FollowIntTypeRef : com.alibaba.fastjson.TypeReference<Int>()
