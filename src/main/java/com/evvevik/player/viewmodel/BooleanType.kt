/*
 * Subclassing fastjson's TypeReference records Boolean as the superclass type argument used for
 * parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean>()
