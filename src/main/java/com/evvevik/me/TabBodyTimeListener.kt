/*
 * Listens to the body time range tabs. Selecting a tab logs its label, sets the body view model's
 * time type, and then rebuilds the body section through the fragment.
 */
package com.evvevik.me

import com.google.android.material.tabs.TabLayout
import com.evvevik.me.utils.SportTimeTypeEnum
import com.evvevik.track.tagClick

class TabBodyTimeListener(
    private val tags: List<String>,
    private val fragment: DataCenterFragment
): TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        tagClick("btn_dataoverview_body_time_type_choose",
            hashMapOf("control_result" to tags[tab.position])
        )
        // Tabs 0 to 3 map to DAY, WEEK, MONTH and YEAR. Any other index keeps the current type but
        // still triggers the rebuild below.
        when(tab.position) {
            0-> {
                fragment.bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.DAY
            }
            1-> {
                fragment.bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.WEEK
            }
            2-> {
                fragment.bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.MONTH
            }
            3-> {
                fragment.bodyEventViewModel.currentBodyTimeTypeEnum = SportTimeTypeEnum.YEAR
            }
        }
        // This runs after the type is assigned so that the rebuild reads the new range.
        fragment.initBodyFragment()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
