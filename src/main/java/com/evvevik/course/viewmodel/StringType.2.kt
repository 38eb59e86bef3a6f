package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, usable where fastjson needs a Type.
 */
class StringType : TypeReference<String>()
