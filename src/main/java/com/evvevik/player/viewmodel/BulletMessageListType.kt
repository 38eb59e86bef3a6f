/*
 * Fastjson type token that keeps the generic type of a bullet-message list.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.socket.SocketLiveBarrageBean

class BulletMessageListType: TypeReference<List<SocketLiveBarrageBean.BulletMessage>>()
