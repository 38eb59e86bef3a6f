/*
 * Named fastjson type token that describes a plain Int target type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class IntTypeRef : TypeReference<Int>()
