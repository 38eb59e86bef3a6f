/*
 * Listens to the sport chart filter tabs. On selection it logs the tab's label and passes the tab
 * index to the sport view model, while reselect and unselect do nothing.
 */
package com.evvevik.me

import com.google.android.material.tabs.TabLayout
import com.evvevik.track.tagClick

class SportToolsTabListener(
    private val tags: List<String>,
    private val fragment: DataCenterFragment
): TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        tagClick("btn_dataoverview_sport_chart_filter",
            hashMapOf("control_result" to tags[tab.position])
        )
        fragment.sportEventViewModel.setSportTypeItem(tab.position)
    }

}
