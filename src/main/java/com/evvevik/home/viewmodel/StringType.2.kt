package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matched against the fallback type; raw text is used as is, null gives "".
 */
internal typealias StringType = TypeReference<String>
