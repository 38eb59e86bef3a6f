package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Boolean is captured as boxed java.lang.Boolean. This is the same type compared in
 * parseEmptyReport.
 */
class BooleanType : TypeReference<Boolean >()
