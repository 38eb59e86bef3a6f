/*
 * Captures Long for DeviceListInner's fallback type comparison chain.
 */
package com.evvevik.web.viewmodel

import com.alibaba.fastjson.TypeReference

class DeviceListLongTypeRef : TypeReference<Long>() {

}
