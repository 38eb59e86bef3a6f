/*
 * The generic superclass carries Boolean, the same as the Result token's.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoFallbackType : TypeReference<Boolean>()
