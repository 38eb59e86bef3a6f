package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures the same Boolean type as EmptyReportBooleanType, in a separate class.
 */
class EmptyReportFallbackType : TypeReference<Boolean>()
