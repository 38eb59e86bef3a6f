/*
 * TypeReference subclass fixing String as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class RateViewModelGetDeviceDetailStringType : TypeReference<String>() {
}
