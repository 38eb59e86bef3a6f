/*
 * Captures AllCourseLabelBean as the Type that the label fallback conversion targets.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.AllCourseLabelBean

class CourseLabelFallbackType : TypeReference<AllCourseLabelBean>()
