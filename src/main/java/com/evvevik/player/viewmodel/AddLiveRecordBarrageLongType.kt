/*
 * Fastjson type token for Long, matched when defaulting missing barrage data.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class AddLiveRecordBarrageLongType : TypeReference<Long>()
