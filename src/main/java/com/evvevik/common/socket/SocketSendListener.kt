/*
 * Callback for reporting an outgoing socket message with a title.
 */
package com.evvevik.common.socket

interface SocketSendListener {
    fun setSendMessage(title:String, message: String)
}
