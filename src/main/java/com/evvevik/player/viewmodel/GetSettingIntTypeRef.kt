/*
 * Captures Int for fastjson, seen as java.lang.Integer in the type argument.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class GetSettingIntTypeRef: TypeReference<Int>()
