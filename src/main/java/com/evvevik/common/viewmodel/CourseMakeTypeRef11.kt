package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, which fastjson sees as the boxed java.lang.Boolean.
 */
class CourseMakeTypeRef11 : TypeReference<Boolean>() { }
