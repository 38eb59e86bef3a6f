/*
 * TypeReference subclass fixing Long as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailLongType : TypeReference<Long>() {
}
