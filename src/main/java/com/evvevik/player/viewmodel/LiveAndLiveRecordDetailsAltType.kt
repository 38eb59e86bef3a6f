/*
 * Hands fastjson the LiveAndLiveRecordDetailsBean type through TypeReference's captured generic
 * superclass argument.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean

class LiveAndLiveRecordDetailsAltType : TypeReference<LiveAndLiveRecordDetailsBean>()
