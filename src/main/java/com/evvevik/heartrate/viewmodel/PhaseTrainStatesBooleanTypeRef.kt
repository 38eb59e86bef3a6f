package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a runtime Type for fastjson type comparison.
 */
internal class PhaseTrainStatesBooleanTypeRef : TypeReference<Boolean>()
