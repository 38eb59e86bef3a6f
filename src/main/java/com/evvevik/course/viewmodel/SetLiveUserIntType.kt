/*
 * Type token for Integer; the ? mark is dropped at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class SetLiveUserIntType:
                TypeReference<Int?>()
