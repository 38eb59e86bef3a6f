package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int so the Int conversion branch can match by Type.
 */
class IntType : TypeReference<Int>() {}
