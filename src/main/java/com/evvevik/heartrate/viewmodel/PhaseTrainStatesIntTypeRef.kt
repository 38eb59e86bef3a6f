package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a runtime Type for fastjson type comparison.
 */
internal class PhaseTrainStatesIntTypeRef : TypeReference<Int>()
