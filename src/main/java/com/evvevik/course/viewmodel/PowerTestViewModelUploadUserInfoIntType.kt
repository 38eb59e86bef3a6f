/*
 * The generic superclass carries Int, boxed as java.lang.Integer, for fastjson.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoIntType : TypeReference<Int>()
