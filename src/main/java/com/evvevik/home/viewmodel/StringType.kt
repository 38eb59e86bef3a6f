/*
 * Holds the nullable type String as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class StringType : TypeReference<String?>()
