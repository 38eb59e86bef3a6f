/*
 * Captures Int, boxed as Integer, as a fastjson TypeReference type token.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class ConfirmPlanIntType : TypeReference<Int>()
