package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures the type String as a fastjson TypeReference subclass.
 */
class AnalysisReportStringType : TypeReference<String>()
