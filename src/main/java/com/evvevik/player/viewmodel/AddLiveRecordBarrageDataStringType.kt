/*
 * Captures String as a fastjson type for parsing JSON reply data.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class AddLiveRecordBarrageDataStringType : TypeReference<String>()
