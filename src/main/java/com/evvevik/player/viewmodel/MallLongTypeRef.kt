/*
 * Captures Long for fastjson, seen as java.lang.Long in the type argument.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class MallLongTypeRef : TypeReference<Long>() {}
