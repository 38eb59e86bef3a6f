/*
 * Captures nullable HeartCourseDetailsBean as a reflected Type for fastjson parseObject calls.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartCourseDetailsBean

class RequestPreviewDetailsBeanType : TypeReference<HeartCourseDetailsBean?>()
