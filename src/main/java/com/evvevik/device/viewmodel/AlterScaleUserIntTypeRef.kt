/*
 * File-private TypeReference subclass capturing Int for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

private class AlterScaleUserIntTypeRef : TypeReference<Int>()
