/*
 * Captures String as a fastjson type; labels the String branch of the reply conversion.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddDeviceDataStringValueType : TypeReference<String>()
