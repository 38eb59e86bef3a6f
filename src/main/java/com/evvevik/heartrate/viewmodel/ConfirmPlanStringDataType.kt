/*
 * Captures String as a fastjson TypeReference type token for parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class ConfirmPlanStringDataType : TypeReference<String>()
