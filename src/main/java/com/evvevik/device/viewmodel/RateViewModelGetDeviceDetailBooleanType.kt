/*
 * TypeReference subclass fixing Boolean as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailBooleanType : TypeReference<Boolean>() {
}
