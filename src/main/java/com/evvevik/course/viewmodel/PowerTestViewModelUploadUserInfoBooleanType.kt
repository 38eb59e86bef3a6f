/*
 * The generic superclass carries Boolean for fastjson to read at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoBooleanType : TypeReference<Boolean>()
