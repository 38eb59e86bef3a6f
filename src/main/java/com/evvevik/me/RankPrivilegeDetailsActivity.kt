/*
 * Shows a swipeable set of rank privilege pages, one tab and one RankPrivilegeFragment per bean in
 * the intent's "bean" list, and opens on the page at the intent's "position". The lazy
 * commonNavigator turns the list into tab titles and fragments. initData sets up the white title
 * bar, builds the indicator over the view pager, selects the start page and then logs an exposure
 * event with equities_id.
 */
package com.evvevik.me

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evvevik.me.bean.RankPrivilegeBean
import com.evvevik.me.databinding.MActivityRankPrivilegeDetailsBinding
import com.evvevik.me.viewmodel.MyGrowthViewModel
import com.evvevik.me.views.MagicIndicatorRankPrivilege
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbSetColor

class RankPrivilegeDetailsActivity :
    VBActivity<MActivityRankPrivilegeDetailsBinding, MyGrowthViewModel>(), View.OnClickListener {
    /**
     * Both `!!` throw if the extras or the "bean" list are missing. The first read happens when
     * commonNavigator is built in initData.
     */
    private val list: ArrayList<RankPrivilegeBean> by lazy {
        intent.extras!!.getParcelableArrayList("bean")!!
    }
    /**
     * Defaults to the first page when the caller gives no position.
     */
    private val position: Int by lazy {
        intent.extras!!.getInt("position", 0)
    }

    private val equitiesId: String by lazy {
        intent.extras!!.getString("equities_id", "")
    }

    /**
     * Each fragment gets its own bean under "bean" and is looked up or made under the tag
     * "RankPrivilegeFragment" plus groupId. Titles and fragments share list order, so tab i shows
     * page i.
     */
    private val commonNavigator by lazy {
        val mTitleDataList = ArrayList<String>()
        val fragmentList = ArrayList<Fragment>()
        list.forEach {
            mTitleDataList.add(it.name)
            fragmentList.add(
                vbGetFragment("RankPrivilegeFragment" + it.groupId,
                    RankPrivilegeFragment::class.java, Bundle().apply {
                        putParcelable("bean", it)
                    })
            )
        }
        MagicIndicatorRankPrivilege(
            this,
            viewPager = mDataBinding.viewPager,
            titles = mTitleDataList.toTypedArray(),
            fragments = fragmentList
        )
    }

    /**
     * Always passes false for isDarkFont, whatever the caller asks, so the status bar icons stay
     * light over the translucent bar.
     */
    override fun statusBarColor(
        color: String,
        isDarkFont: Boolean,
        navigationBarColor: String
    ) {
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun initData() {
        mDataBinding.v = this
        initTitleBar()
        // This first read of commonNavigator builds every fragment. Only after that is currentItem
        // moved to the passed position.
        commonNavigator.create(mDataBinding.magicIndicator)
        mDataBinding.viewPager.currentItem = position

        tagExposureData(hashMapOf("equities_id" to equitiesId))
    }

    private fun initTitleBar() {
        // The status bar spacer and the transparent toolbar go with useTranslucent returning true,
        // so the content is drawn under the status bar.
        mDataBinding.titleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        mDataBinding.titleBar.setToolbarTransparent()
        mDataBinding.titleBar.setLeft {
            onBackPressed()
        }
        mDataBinding.titleBar.mDataBinding.ivLeft.vbSetColor("#ffffff")
        mDataBinding.titleBar.mDataBinding.tvTitle.text =
            getString(R.string.m_string_rank_privilege_details_title)
        mDataBinding.titleBar.mDataBinding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
    }

    override fun createObserver() {

    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {

            else -> {

            }
        }
    }
}
