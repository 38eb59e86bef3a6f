/*
 * Named fastjson type token that describes a plain String target type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeRef : TypeReference<String>()
