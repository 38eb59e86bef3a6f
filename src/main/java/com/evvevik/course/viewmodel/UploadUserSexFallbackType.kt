/*
 * Subclass of TypeReference preserving Boolean, the same type as the Boolean token.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class UploadUserSexFallbackType : TypeReference<Boolean>()
