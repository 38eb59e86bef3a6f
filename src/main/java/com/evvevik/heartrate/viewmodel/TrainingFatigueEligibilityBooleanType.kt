/*
 * Fastjson type token capturing Boolean, exposed through its inherited type property.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class TrainingFatigueEligibilityBooleanType : TypeReference<Boolean>()
