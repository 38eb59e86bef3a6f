package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This captures the same Boolean type as GetSettingTypeRef2 and GetSettingTypeRef3.
 */
class GetSettingTypeRef11: TypeReference<Boolean>()
