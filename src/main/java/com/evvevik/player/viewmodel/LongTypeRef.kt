/*
 * Named fastjson type token that describes a plain Long target type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class LongTypeRef : TypeReference<Long>()
