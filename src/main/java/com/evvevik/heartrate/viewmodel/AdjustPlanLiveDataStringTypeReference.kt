/*
 * Captures the type String as a fastjson TypeReference subclass for typed parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class AdjustPlanLiveDataStringTypeReference : TypeReference<String>()
