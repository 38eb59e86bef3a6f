package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This captures the same Boolean type as GetSettingResultTypeRef, as its own subclass.
 */
class GetSettingFallbackTypeRef: TypeReference<Boolean>()
