/*
 * Holds the nullable type Long as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class LongType : TypeReference<Long?>()
