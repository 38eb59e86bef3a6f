/*
 * Captures String as a fastjson type token, the same type as the other String tokens.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class ConfirmPlanStringTextType : TypeReference<String>()
