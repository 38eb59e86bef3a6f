package com.evvevik.home.viewmodel

/** Callback handed to BaseViewModel.error after a failed attempt; it does nothing further. */
fun requestErrorCallback(e: Throwable): () -> Unit = { }
