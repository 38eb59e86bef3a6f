/*
 * Supplies the shared SimpleWebSocketManager as a no-argument function, getting it from
 * getInstance on each call.
 */
package com.evvevik.device.viewmodel

import com.evvevik.common.utils.SimpleWebSocketManager

private object WebSocketManagerProvider : () -> SimpleWebSocketManager {

    override fun invoke(): SimpleWebSocketManager {
        return SimpleWebSocketManager.getInstance()
    }
}
