/*
 * A third fastjson TypeReference that again captures the String type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class FatScaleViewModelDeleteScaleUserStringTypeReferenceThird :
	TypeReference<String>()
