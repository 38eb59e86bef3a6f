package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int, matched in the Int conversion branch.
 */
class IntType : TypeReference<Int>() {}
