package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.HomeCoursePopularBean

/**
 * Captures List<HomeCoursePopularBean> at runtime, the same type as RankingBeanResultTypeRef.
 */
class RankingBeanFallbackTypeRef : TypeReference<List<HomeCoursePopularBean>>() {}
