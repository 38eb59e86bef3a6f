/*
 * Captures String as a fastjson TypeReference type token for parsing data.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class ConfirmPlanStringValueType : TypeReference<String>()
