package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean, usable where fastjson needs a Type.
 */
class BooleanType : TypeReference<Boolean>()
