/*
 * Fastjson type token for a nullable bullet-message list; Kotlin nullability isn't captured.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.socket.SocketLiveBarrageBean

class BulletMessageListFallbackType: TypeReference<List<SocketLiveBarrageBean.BulletMessage>?>()
