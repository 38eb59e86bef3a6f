/*
 * Fastjson type token capturing HeartTrainingFatigueEligibilityBean, exposed through its inherited
 * type property.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean

class TrainingFatigueEligibilityBeanType : TypeReference<HeartTrainingFatigueEligibilityBean>()
