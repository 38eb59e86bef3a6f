package com.evvevik.flutter_middleware.motion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvevik.flutter_middleware.R

/** First test page of the motion list: an empty container. */
class Fragment1 : VBFragment() {

    override fun initData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_test, container, false)
}
