/*
 * TypeReference subclass fixing Int as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailIntType : TypeReference<Int>() {
}
