/*
 * Captures String as a fastjson TypeReference, exposing its runtime type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class EmptyReportStringType : TypeReference<String>()
