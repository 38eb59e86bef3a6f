package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Keeps Boolean as a runtime Type for fastjson parsing.
 */
class ReportDataResultTypeRef : TypeReference<Boolean>()
