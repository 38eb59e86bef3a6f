/*
 * Type token for java.lang.Long; the ? mark is dropped at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class SetLiveUserLongType:
                TypeReference<Long?>()
