package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean so the Boolean conversion branch can match by Type.
 */
class BooleanType : TypeReference<Boolean>() {}
