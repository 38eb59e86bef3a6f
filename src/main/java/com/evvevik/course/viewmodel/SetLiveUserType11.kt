package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean? for fastjson; same type argument as SetLiveUserType2 and 3.
 */
class SetLiveUserType11:
                TypeReference<Boolean?>()
