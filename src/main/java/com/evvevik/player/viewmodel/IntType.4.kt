package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int, which Java reflection sees as the boxed Integer.
 */
class IntType : TypeReference<Int>()
