/*
 * Holds the nullable type Boolean as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

internal open class BooleanType : TypeReference<Boolean?>()
