package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

/**
 * Captures JSONObject, the same type argument as PhaseTrainStatesResultTypeRef.
 */
internal class PhaseTrainStatesFallbackTypeRef : TypeReference<JSONObject>()
