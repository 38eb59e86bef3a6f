/*
 * Returns a ViewModel held in the Application's own ViewModelStore and built by
 * AndroidViewModelFactory, so every caller asking for the same class gets the same instance; the
 * cast throws ClassCastException if the Application is not a ViewModelStoreOwner.
 */
package com.v.base.utils

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 全局共享的 ViewModel，存放在 Application（VBApplication 为 ViewModelStoreOwner）中
 */
fun <T : ViewModel> getApplicationViewModel(application: Application, clazz: Class<T>): T {
    return ViewModelProvider(
        application as ViewModelStoreOwner,
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    )[clazz]
}
