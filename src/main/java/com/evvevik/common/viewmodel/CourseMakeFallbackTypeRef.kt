package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Same captured type as CourseMakeResultTypeRef, but declared as a separate class.
 */
class CourseMakeFallbackTypeRef : TypeReference<String>() { }
