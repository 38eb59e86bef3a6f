/*
 * Subclasses fastjson TypeReference to carry String as the target parse type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class AlterBluetoothAliasStringType2 : TypeReference<String>() {}
