/*
 * Holds the nullable type Int as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class IntType : TypeReference<Int?>()
