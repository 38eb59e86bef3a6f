/*
 * Captures the plain String type; the empty body adds no members.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class MallStringTypeRef : TypeReference<String>() {}
