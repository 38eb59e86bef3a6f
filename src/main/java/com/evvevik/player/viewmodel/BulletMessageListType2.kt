package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.socket.SocketLiveBarrageBean

/**
 * This is the nullable-list form of the bullet message list type, for fastjson parsing.
 */
class BulletMessageListType2: TypeReference<List<SocketLiveBarrageBean.BulletMessage>?>()
