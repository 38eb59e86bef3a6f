/*
 * Wraps CourseThemeListBean in a fastjson TypeReference to supply its Type.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CourseThemeListBean

class HomeViewModelGetTopPicBeanInlinedRequestDefault1_1_2 :
    TypeReference<CourseThemeListBean>()
