/*
 * Hosts the motion filter screen inside a plain layout: the view inflates fragment_test, and when
 * initData runs a new MotionFilterFragment is added to that layout's fragmentContainer.
 */
package com.evvevik.flutter_middleware.motion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvevik.flutter_middleware.R

class Fragment2 : VBFragment() {

    override fun initData() {
        loadDynamicFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_test, container, false)
    }

    /**
     * Uses the child fragment manager so the nested fragment is managed by this one; each call
     * adds another instance rather than replacing one.
     */
    private fun loadDynamicFragment() {
        val fragment = MotionFilterFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, fragment)
        transaction.commit()
    }

}
