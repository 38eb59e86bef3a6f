/*
 * Callback that a host implements to receive the tap forwarded by AiEnterHomeView.
 */
package com.evvevik.home.views

interface AiEnterClick {
    fun aiEnterMain()
}
