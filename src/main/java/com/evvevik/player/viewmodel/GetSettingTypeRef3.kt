package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This captures the same Boolean type as GetSettingTypeRef2, as its own subclass.
 */
class GetSettingTypeRef3: TypeReference<Boolean>()
