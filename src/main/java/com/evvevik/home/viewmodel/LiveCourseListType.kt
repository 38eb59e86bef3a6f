/*
 * Captures the ArrayList<LiveCourseBean> generic type so fastjson can parse lists of courses.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.LiveCourseBean

class LiveCourseListType : TypeReference<ArrayList<LiveCourseBean>>()
