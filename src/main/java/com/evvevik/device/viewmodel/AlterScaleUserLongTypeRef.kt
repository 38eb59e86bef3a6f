/*
 * File-private TypeReference subclass capturing Long for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

private class AlterScaleUserLongTypeRef : TypeReference<Long>()
