package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Subclassing lets fastjson read Long as the generic superclass argument.
 */
private class AlterScaleUserTypeRef7 : TypeReference<Long>()
