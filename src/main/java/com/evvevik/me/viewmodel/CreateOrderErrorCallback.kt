package com.evvevik.me.viewmodel

// Extra error handling for the order request; nothing to do.
fun createOrderErrorCallback(): () -> Unit = {}
