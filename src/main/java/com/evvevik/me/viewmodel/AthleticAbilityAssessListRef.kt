/*
 * A fastjson TypeReference capturing ArrayList<AthleticAbilityAssessBean>, so parsing keeps the
 * element type despite erasure.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.AthleticAbilityAssessBean

import java.util.ArrayList

class AthleticAbilityAssessListRef : TypeReference<ArrayList<AthleticAbilityAssessBean>>()
