package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

/**
 * fastjson 解析用的 Type
 */
class ResponseDataTypeRef : TypeReference<String>() {

}
