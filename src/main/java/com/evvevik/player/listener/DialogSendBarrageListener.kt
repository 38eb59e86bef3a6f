/*
 * Lets a barrage input dialog return typed content and keyboard height.
 */
package com.evvevik.player.listener

interface DialogSendBarrageListener {

    fun sendBarrage(content: String)
    fun keyboardHeight(height: Int)

}
