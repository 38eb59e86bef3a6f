/*
 * Captures String as a fastjson type; the target type that picks the conversion branch.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddDeviceDataStringType : TypeReference<String>()
