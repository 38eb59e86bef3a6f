package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, usable where fastjson needs a Type.
 */
class LongType : TypeReference<Long>()
