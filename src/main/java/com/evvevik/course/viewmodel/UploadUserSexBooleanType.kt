/*
 * Subclass of TypeReference preserving Boolean as a runtime type for fastjson.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class UploadUserSexBooleanType : TypeReference<Boolean>()
