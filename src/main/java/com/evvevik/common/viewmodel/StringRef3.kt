package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a TypeReference argument. Private to this file.
 */
private class StringRef3 : TypeReference<String>()
