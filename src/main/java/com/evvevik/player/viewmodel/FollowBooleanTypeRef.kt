/*
 * Captures Boolean as a fastjson type through an anonymous-style subclass.
 */
package com.evvevik.player.viewmodel

class FollowBooleanTypeRef : com.alibaba.fastjson.TypeReference<Boolean>()
