/*
 * Reusable fastjson TypeReference singleton holding the Long type as a value.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal object PushExitFeedbackLongType : TypeReference<Long>()
