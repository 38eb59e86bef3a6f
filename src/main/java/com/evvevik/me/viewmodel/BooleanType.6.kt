package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean, matched in the Boolean conversion branch.
 */
class BooleanType : TypeReference<Boolean>() {}
