package com.evvevik.common.bean

/** Sticky EventBus event: show the notice dialog on the course page. */
data class NoticeShowBean(val isShow: Boolean)
