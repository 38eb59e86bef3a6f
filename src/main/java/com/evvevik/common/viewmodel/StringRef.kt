package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Anonymous subclassing captures String as the TypeReference argument, visible only in this file.
 */
private class StringRef : TypeReference<String>()
