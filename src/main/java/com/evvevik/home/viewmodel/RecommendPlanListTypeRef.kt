package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.RecommendPlanBean

/**
 * Reusable type token for decoding JSON into an ArrayList of RecommendPlanBean.
 */
private val RecommendPlanListTypeRef = object: TypeReference<ArrayList<RecommendPlanBean>>() {}
