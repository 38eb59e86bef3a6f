/*
 * File-private TypeReference subclass capturing String for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

private class AlterScaleUserFallbackTypeRef : TypeReference<String>()
