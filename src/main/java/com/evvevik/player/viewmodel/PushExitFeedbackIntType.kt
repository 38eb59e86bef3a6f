package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int; its type resolves to the boxed Integer class.
 */
internal object PushExitFeedbackIntType : TypeReference<Int>()
