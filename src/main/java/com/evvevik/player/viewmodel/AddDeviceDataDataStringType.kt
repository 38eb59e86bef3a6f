/*
 * Captures String as a fastjson type, used to parse JSON reply data into a String.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddDeviceDataDataStringType : TypeReference<String>()
