/*
 * Serves the fragments of one list to a ViewPager2. The host is an activity or a fragment,
 * depending on which constructor is used.
 */
package com.evvevik.common.customview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 adapter over a fixed list of fragments. */
open class BaseFragmentAdapter : FragmentStateAdapter {
    private val fragments: List<Fragment>

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * A position at or past the list's size throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
