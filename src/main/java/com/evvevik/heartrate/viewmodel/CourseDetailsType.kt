/*
 * Fastjson type token that resolves to the HeartCourseDetailsBean type for JSON parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartCourseDetailsBean

class CourseDetailsType : TypeReference<HeartCourseDetailsBean>()
