package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This captures the same Boolean type as GetSettingResultTypeRef and GetSettingFallbackTypeRef.
 */
class GetSettingBooleanTypeRef: TypeReference<Boolean>()
