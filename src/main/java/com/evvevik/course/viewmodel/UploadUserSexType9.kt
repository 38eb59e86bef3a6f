package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * String capture; the raw data text passes through unchanged.
 */
class UploadUserSexType9 : TypeReference<String>()
