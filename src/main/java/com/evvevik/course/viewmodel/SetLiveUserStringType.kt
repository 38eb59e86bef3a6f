/*
 * Type token for String; the ? mark is dropped at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class SetLiveUserStringType:
                TypeReference<String?>()
