package com.evvevik.share.utils

import android.os.Bundle
import android.view.View

/**
 * One share-poster style of MaterialFragment: it builds the poster views (a shown one and a copy
 * cropped for the image), fills them and shares the image.
 */
interface ShareLayoutDispatcher {
    fun initLayout()
    fun onViewCreated(view: View, savedInstanceState: Bundle?)
    fun initData()
    fun createObserver()
    fun shareImage(code: Int)
    fun provideRootView(): View
    fun provideCropRootView(): View
}
