package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Subclass keeps Int? available as a runtime Type for fastjson.
 */
class SetLiveUserType5:
                TypeReference<Int?>()
