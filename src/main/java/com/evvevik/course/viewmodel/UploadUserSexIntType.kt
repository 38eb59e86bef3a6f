/*
 * Subclass of TypeReference preserving Int, boxed as java.lang.Integer, for fastjson.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class UploadUserSexIntType : TypeReference<Int>()
