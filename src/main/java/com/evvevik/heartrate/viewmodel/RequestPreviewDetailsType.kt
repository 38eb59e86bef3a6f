/*
 * Captures nullable HeartCourseDetailsBean, the same Type as RequestPreviewDetailsBeanType gives.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartCourseDetailsBean

class RequestPreviewDetailsType : TypeReference<HeartCourseDetailsBean?>()
