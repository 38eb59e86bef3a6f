package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a Type, matched in the integer conversion branch.
 */
class IntTypeRef : TypeReference<Int>()
