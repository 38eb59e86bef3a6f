/*
 * Fastjson type token capturing Long, exposed through its inherited type property.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class TrainingFatigueEligibilityLongType : TypeReference<Long>()
