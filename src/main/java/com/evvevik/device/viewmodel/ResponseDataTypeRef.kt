/*
 * Captures String as the target type when the parser reads JSON response data.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class ResponseDataTypeRef : TypeReference<String>()
