/*
 * Supplies CourseThemeListBean's Type through a fastjson TypeReference subclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CourseThemeListBean

class HomeViewModelGetTopPicBeanInlinedRequestDefault1_1_3 :
    TypeReference<CourseThemeListBean>()
