/*
 * Captures Boolean for fastjson, the same type as the Boolean and Fallback tokens.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class GetSettingResultTypeRef: TypeReference<Boolean>()
