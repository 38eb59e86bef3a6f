package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a runtime Type for fastjson type comparison.
 */
internal class PhaseTrainStatesLongTypeRef : TypeReference<Long>()
