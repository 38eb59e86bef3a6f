package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures plain String as a reusable type token for fastjson.
 */
class CourseMakeResultTypeRef : TypeReference<String>() { }
