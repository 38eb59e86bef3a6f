/*
 * Reusable fastjson TypeReference singleton holding the Boolean type once for comparisons.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal object PushExitFeedbackBooleanType : TypeReference<Boolean>()
