package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long, which resolves to java.lang.Long at runtime.
 */
class ReportDataLongTypeRef : TypeReference<Long>()
