/*
 * Captures List<HomeCoursePopularBean> as a runtime Type for fastjson parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.HomeCoursePopularBean

class RankingBeanResultTypeRef : TypeReference<List<HomeCoursePopularBean>>() {}
