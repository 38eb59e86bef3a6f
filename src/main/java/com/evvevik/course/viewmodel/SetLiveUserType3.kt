package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Holds Boolean? as a runtime type, identical to SetLiveUserType2 and 11.
 */
class SetLiveUserType3:TypeReference<Boolean?>()
