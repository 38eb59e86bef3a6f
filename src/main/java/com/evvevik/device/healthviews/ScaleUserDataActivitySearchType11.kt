package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

/**
 * Carries the Boolean type for fastjson conversion through a subclass.
 */
class ScaleUserDataActivitySearchType11 : TypeReference<Boolean>()
