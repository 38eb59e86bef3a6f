package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

/**
 * Captures JSONObject as a runtime Type for fastjson parsing.
 */
internal class PhaseTrainStatesResultTypeRef : TypeReference<JSONObject>()
