/*
 * Supplies fastjson with LiveAndLiveRecordDetailsBean as the type read from this class's generic
 * superclass.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean

class LiveAndLiveRecordDetailsType : TypeReference<LiveAndLiveRecordDetailsBean>()
