package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Same captured type as ReportDataResultTypeRef, Boolean, as a separate class.
 */
class ReportDataFallbackTypeRef : TypeReference<Boolean>()
