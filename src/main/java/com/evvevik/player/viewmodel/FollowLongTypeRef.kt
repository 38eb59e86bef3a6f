/*
 * Captures Long for fastjson, seen as java.lang.Long in the type argument.
 */
package com.evvevik.player.viewmodel

class FollowLongTypeRef : com.alibaba.fastjson.TypeReference<Long>()
