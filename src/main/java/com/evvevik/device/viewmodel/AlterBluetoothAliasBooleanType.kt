/*
 * Captures the Boolean type so fastjson can parse a value into it.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class AlterBluetoothAliasBooleanType : TypeReference<Boolean>() {}
