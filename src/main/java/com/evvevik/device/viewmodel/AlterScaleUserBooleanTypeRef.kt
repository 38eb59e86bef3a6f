/*
 * File-private TypeReference subclass capturing Boolean for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

private class AlterScaleUserBooleanTypeRef : TypeReference<Boolean>()
