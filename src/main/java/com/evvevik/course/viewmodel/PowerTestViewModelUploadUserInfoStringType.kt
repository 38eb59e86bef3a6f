/*
 * The generic superclass carries String for fastjson to read at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoStringType : TypeReference<String>()
