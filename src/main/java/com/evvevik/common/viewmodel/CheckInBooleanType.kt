/*
 * Captures the type Boolean as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class CheckInBooleanType : TypeReference<Boolean>()
