package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, matched in the String conversion branch.
 */
class StringType : TypeReference<String>() {}
