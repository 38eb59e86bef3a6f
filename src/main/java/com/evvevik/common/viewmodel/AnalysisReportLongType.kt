/*
 * Captures the type Long as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AnalysisReportLongType : TypeReference<Long>()
