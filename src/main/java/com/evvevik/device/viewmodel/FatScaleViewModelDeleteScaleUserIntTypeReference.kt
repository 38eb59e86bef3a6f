/*
 * Carries the Int type as a fastjson TypeReference for parsing.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class FatScaleViewModelDeleteScaleUserIntTypeReference :
	TypeReference<Int>()
