/*
 * Captures Boolean as a fastjson type for matching or parsing reply values.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddLiveRecordBarrageBooleanType : TypeReference<Boolean>()
