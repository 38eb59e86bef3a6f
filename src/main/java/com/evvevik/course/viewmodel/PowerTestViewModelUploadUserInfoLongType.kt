/*
 * The generic superclass carries Long, boxed as java.lang.Long, for fastjson.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoLongType : TypeReference<Long>()
