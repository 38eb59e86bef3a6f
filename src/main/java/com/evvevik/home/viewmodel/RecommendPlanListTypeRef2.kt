package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.RecommendPlanBean

/**
 * Type token for decoding JSON into an ArrayList of RecommendPlanBean.
 */
private val RecommendPlanListTypeRef2 = object: TypeReference<ArrayList<RecommendPlanBean>>() {}
