/*
 * Captures the ArrayList<AthleticAbilityAssessBean> generic type so fastjson can parse JSON into
 * that list.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.AthleticAbilityAssessBean

class AssessListCheckTypeRef : TypeReference<ArrayList<AthleticAbilityAssessBean>>()
