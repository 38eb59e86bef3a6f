package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.HomeCoursePopularBean

/**
 * Captures List<HomeCoursePopularBean> at runtime, the same type as RankingBeanTypeRef2.
 */
class RankingBeanTypeRef3 : TypeReference<List<HomeCoursePopularBean>>() {}
