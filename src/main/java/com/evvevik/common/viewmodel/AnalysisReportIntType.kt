/*
 * Captures the type Int as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AnalysisReportIntType : TypeReference<Int>()
