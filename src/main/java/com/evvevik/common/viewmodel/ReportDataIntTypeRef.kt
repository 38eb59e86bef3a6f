package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int, which resolves to java.lang.Integer at runtime.
 */
class ReportDataIntTypeRef : TypeReference<Int>()
