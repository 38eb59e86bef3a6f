package com.evvevik.player.viewmodel

/**
 * Compile-time constant, inlined where used; changing it requires recompiling callers.
 */
const val MAX_SIZE = 100
