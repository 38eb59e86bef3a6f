package com.evvevik.common.bean

/** EventBus event: show (true) or hide (false) the message entry. */
data class MessageShowAndHideBean(val isShow: Boolean)
