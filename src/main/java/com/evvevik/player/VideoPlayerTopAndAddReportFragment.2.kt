package com.evvevik.player

/**
 * Shared key string; every reader and writer must use this same value.
 */
const val SHOW_VIP = "show_vip"
