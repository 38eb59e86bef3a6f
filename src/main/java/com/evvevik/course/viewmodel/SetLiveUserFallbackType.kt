package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Holds Boolean? as a runtime type, identical to SetLiveUserResultType and 11.
 */
class SetLiveUserFallbackType:TypeReference<Boolean?>()
