/*
 * Captures the String type as a fastjson TypeReference subclass for parsing.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class AlterBluetoothAliasStringType1 : TypeReference<String>() {}
