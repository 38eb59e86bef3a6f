package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a runtime Type for fastjson parsing.
 */
class ReportDataStringTypeRef : TypeReference<String>()
