/*
 * Fastjson type token capturing Int, exposed through its inherited type property.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class TrainingFatigueEligibilityIntType : TypeReference<Int>()
