/*
 * Captures the Boolean type for fastjson; compared against the fallback target type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanBoxType : TypeReference<Boolean>()
