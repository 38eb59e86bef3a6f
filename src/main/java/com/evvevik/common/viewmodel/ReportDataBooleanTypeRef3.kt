package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Same captured type as ReportDataBooleanTypeRef2, Boolean, as a separate class.
 */
class ReportDataBooleanTypeRef3 : TypeReference<Boolean>()
