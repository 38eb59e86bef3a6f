/*
 * Captures Boolean as a fastjson TypeReference type token for parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class ConfirmPlanBooleanType : TypeReference<Boolean>()
