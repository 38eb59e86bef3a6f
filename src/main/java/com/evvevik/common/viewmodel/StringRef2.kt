package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a TypeReference argument. Private, so usable only within this file.
 */
private class StringRef2 : TypeReference<String>()
