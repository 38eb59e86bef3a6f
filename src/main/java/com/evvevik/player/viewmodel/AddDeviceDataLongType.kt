/*
 * Captures Long as a fastjson type; one of the Long branch labels in the reply conversion.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddDeviceDataLongType : TypeReference<Long>()
