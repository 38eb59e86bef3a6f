/*
 * A fastjson TypeReference for ArrayList<AthleticAbilityAssessBean>, the same type
 * AthleticAbilityAssessListRef captures.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.AthleticAbilityAssessBean

import java.util.ArrayList

class AthleticAbilityAssessListCopyRef : TypeReference<ArrayList<AthleticAbilityAssessBean>>()
