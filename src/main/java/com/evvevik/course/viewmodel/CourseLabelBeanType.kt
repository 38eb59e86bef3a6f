/*
 * Captures AllCourseLabelBean as a runtime Type for fastjson to parse course label data.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.AllCourseLabelBean

class CourseLabelBeanType : TypeReference<AllCourseLabelBean>()
