package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Same captured type as CourseMakeTypeRef2, but declared as a separate class.
 */
class CourseMakeTypeRef3 : TypeReference<String>() { }
