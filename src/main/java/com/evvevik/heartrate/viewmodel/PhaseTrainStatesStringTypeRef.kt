package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a runtime Type for fastjson type comparison.
 */
internal class PhaseTrainStatesStringTypeRef : TypeReference<String>()
