/*
 * Captures Int as a fastjson type; one of the Int branch labels in the reply conversion.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddDeviceDataIntType : TypeReference<Int>()
