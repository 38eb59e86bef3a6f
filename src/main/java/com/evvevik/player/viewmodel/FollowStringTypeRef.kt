/*
 * Captures the plain String type as its own fastjson TypeReference subclass.
 */
package com.evvevik.player.viewmodel

class FollowStringTypeRef : com.alibaba.fastjson.TypeReference<String>()
