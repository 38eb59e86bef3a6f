package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean? for fastjson; same type argument as SetLiveUserResultType and 3.
 */
class SetLiveUserBooleanType:
                TypeReference<Boolean?>()
