/*
 * Type token for Boolean, matching the Boolean and Fallback tokens at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class SetLiveUserResultType:TypeReference<Boolean?>()
