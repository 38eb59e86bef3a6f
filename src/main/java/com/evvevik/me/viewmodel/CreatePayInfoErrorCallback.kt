package com.evvevik.me.viewmodel

// Extra error handling for the payment info request; nothing to do.
fun createPayInfoErrorCallback(): () -> Unit = {}
