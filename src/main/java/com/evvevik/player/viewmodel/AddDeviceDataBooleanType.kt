/*
 * Captures Boolean as a fastjson type; one of the Boolean branch labels in the reply conversion.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddDeviceDataBooleanType : TypeReference<Boolean>()
