/*
 * Captures the type Int as a fastjson TypeReference subclass for typed parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class AdjustPlanIntTypeReference : TypeReference<Int>()
