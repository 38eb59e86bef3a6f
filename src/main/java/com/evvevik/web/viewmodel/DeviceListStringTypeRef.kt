package com.evvevik.web.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String for DeviceListInner's fallback type comparison chain.
 */
class DeviceListStringTypeRef : TypeReference<String>() {

}
