package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String, the same type as CourseMakeTypeRef2 and CourseMakeTypeRef3.
 */
class CourseMakeTypeRef9 : TypeReference<String>() { }
