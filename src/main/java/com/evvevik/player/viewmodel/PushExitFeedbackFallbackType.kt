/*
 * Reusable fastjson TypeReference singleton for String, kept for a fallback type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal object PushExitFeedbackFallbackType : TypeReference<String>()
