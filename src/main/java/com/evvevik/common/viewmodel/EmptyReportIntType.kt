/*
 * Captures Int as a fastjson TypeReference, exposing its runtime type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class EmptyReportIntType : TypeReference<Int>()
