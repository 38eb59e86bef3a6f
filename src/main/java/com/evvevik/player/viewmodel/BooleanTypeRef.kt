/*
 * Named fastjson type token that describes a plain Boolean target type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef : TypeReference<Boolean>()
