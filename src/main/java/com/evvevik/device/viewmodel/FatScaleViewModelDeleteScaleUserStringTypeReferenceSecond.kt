/*
 * A further fastjson TypeReference that also captures the String type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class FatScaleViewModelDeleteScaleUserStringTypeReferenceSecond :
	TypeReference<String>()
