/*
 * Fastjson type token that resolves to the HeartCourseDetailsBean type for parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartCourseDetailsBean

class CourseDetailsFallbackType : TypeReference<HeartCourseDetailsBean>()
