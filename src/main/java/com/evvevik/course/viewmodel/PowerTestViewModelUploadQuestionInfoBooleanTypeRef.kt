/*
 * Keeps Boolean as a runtime type for fastjson through subclassing TypeReference.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadQuestionInfoBooleanTypeRef : TypeReference<Boolean>()
