/*
 * Keeps Long, boxed as java.lang.Long, as a runtime type for fastjson.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadQuestionInfoLongTypeRef : TypeReference<Long>()
