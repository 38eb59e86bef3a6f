/*
 * Captures Long as a fastjson type token through the TypeReference subclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class UploadUserSexLongType : TypeReference<Long>()
