/*
 * Captures String for fastjson, the same type as the Fallback token.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareResultTypeRef : TypeReference<String>()
