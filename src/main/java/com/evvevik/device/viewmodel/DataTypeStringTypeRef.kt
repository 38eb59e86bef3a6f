/*
 * Supplies String as the declared result type for the parser's fallback conversion.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class DataTypeStringTypeRef : TypeReference<String>()
