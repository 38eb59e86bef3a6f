/*
 * Captures the ArrayList<AthleticAbilityAssessBean> generic type, used when parsing the assessment
 * list data.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.AthleticAbilityAssessBean

class AssessListDataTypeRef : TypeReference<ArrayList<AthleticAbilityAssessBean>>()
