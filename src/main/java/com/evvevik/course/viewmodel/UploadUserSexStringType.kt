/*
 * Captures String as a fastjson type token through the TypeReference subclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class UploadUserSexStringType : TypeReference<String>()
