package com.evvevik.flutter_middleware.motion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the test pages of the motion list: subclasses inflate their own view and load their
 * content in initData once the view exists.
 */
abstract class VBFragment : Fragment() {

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }
}
