/*
 * Serves a fixed list of fragments to a ViewPager by position. The count and items come straight
 * from the list passed in, which the adapter keeps by reference, not as a copy.
 */
package com.evvevik.me.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VipPagerAdapter(fragmentSupport: FragmentManager, fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fragmentSupport) {

    private var mFragmentList: ArrayList<Fragment> = fragments

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }
}
