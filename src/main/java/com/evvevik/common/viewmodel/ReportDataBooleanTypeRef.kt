package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, which resolves to java.lang.Boolean at runtime.
 */
class ReportDataBooleanTypeRef : TypeReference<Boolean>()
