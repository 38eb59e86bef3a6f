/*
 * Keeps Int, boxed as java.lang.Integer, as a runtime type for fastjson.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadQuestionInfoIntTypeRef : TypeReference<Int>()
