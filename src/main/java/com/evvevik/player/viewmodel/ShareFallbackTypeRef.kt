/*
 * Captures String for fastjson, the same type as the Result token.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareFallbackTypeRef : TypeReference<String>()
