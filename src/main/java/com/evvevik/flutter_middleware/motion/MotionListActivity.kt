/*
 * Shows three fragments in swipeable tabs: a ViewPager holds the pages through MyPagerAdapter, and
 * the TabLayout is linked to it.
 */
package com.evvevik.flutter_middleware.motion

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evvevik.flutter_middleware.R

class MotionListActivity : AppCompatActivity() {
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var pagerAdapter: MyPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_motion_list)

        val tabTitles = listOf("FRAGMENT1", "FRAGMENT2", "FRAGMENT3")
        // Listed in the same order as tabTitles; both lists go to MyPagerAdapter.
        val fragments = arrayListOf<Fragment>(Fragment1(), Fragment2(), MotionFilterFragment())
        // 获取 ViewPager 和 TabLayout
        viewPager = findViewById<ViewPager>(R.id.viewPager)

        // 创建适配器并设置给 ViewPager
        pagerAdapter = MyPagerAdapter(supportFragmentManager, fragments, tabTitles)

        // A limit of 3 with only 3 pages keeps every page alive off screen, so the Flutter pages
        // are not torn down when swiped away.
        viewPager.offscreenPageLimit = tabTitles.size
        viewPager.adapter = pagerAdapter
        tabLayout = findViewById<TabLayout>(R.id.tabLayout)

        // Called after the adapter is set, since setupWithViewPager builds the tabs from the
        // current adapter.
        tabLayout.setupWithViewPager(viewPager)

    }
}
