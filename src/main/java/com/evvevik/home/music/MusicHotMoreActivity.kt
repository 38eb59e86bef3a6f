/*
 * Lists hot music items for the device type passed in the intent, under a collapsing app bar.
 * initData sets up the adapter, asks MusicViewModel for data and attaches the app-bar offset
 * listener. createObserver then loads each hotBean result into that adapter. While the bar
 * scrolls, the status and navigation bar icon styles and the back icon's tint follow the collapse
 * state. Tapping an item opens the music detail screen with that item's courseId.
 */
package com.evvevik.home.music

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.changeAlpha
import com.evvevik.home.R
import com.evvevik.home.adapter.MusicHotMoreAdapter
import com.evvevik.home.bean.MusicHotBean
import com.evvevik.home.databinding.HActivityMusicHotMoreBinding
import com.evvevik.home.viewmodel.MusicViewModel
import com.evvevik.home.views.AppBarLayoutChangeListener
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import kotlin.math.abs

class MusicHotMoreActivity : VBActivity<HActivityMusicHotMoreBinding, MusicViewModel>(), View.OnClickListener {
    /**
     * Reads "DEVICE_TYPE" from the extras. The !! throws if the extras or the key are missing, and
     * that first happens when initData requests data.
     */
    private val equipmentId: String by lazy {
        intent.extras?.getString("DEVICE_TYPE")!!
    }

    /**
     * The lazy block runs once on first access. It gives the RecyclerView a divider of 10 with the
     * include flag set, a linear layout and an item click handler.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(10)
            setCludeVisible(true)
        }.vbLinear(MusicHotMoreAdapter(R.layout.h_activity_music_hot_more_item, null, javaClass.name)).apply {
            vbConfig(onItemClick = { adapter, view, position ->
                val item = data[position]
                item.courseId.apply {
                    RouterConstant.RouterMusicDetailsActivity().go(mContext, this)
                }
            })
        }
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun initData() {

        mDataBinding.setV(this)

        // Reading mAdapter forces the lazy setup before any data is requested, so the observer
        // always loads into a list that is already set up.
        mAdapter
        mViewModel.getMusicHotBean(equipmentId)

        mDataBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayoutChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarLayoutEnum) {
                when (state) {
                    AppBarLayoutEnum.EXPANDED -> {
                        // Expanded gives light status and navigation icons and collapsed gives
                        // dark ones. Intermediate states leave the last styling in place.
                        ImmersionBar.with(mContext as Activity).run {
                            statusBarDarkFont(false)
                            navigationBarDarkIcon(false)
                            init()
                        }
                    }
                    AppBarLayoutEnum.COLLAPSED -> {
                        ImmersionBar.with(mContext as Activity).run {
                            statusBarDarkFont(true)
                            navigationBarDarkIcon(true)
                            init()
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onVerticalOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {

                // Gives the fraction collapsed: 0 when fully expanded and 1 when fully collapsed.
                // For example, an offset of -150 with a range of 300 gives 0.5.
                val scale = abs(verticalOffset * 1.0F) / appBarLayout.totalScrollRange

                // Because this runs on every offset change, the back icon's tint follows the
                // scroll continuously, not only at the two state switches.
                changeAlpha(Color.parseColor("#000000"), scale).apply {
                    mDataBinding.ivBack.setColorFilter(this)
                }
            }
        })
    }

    override fun createObserver() {
        mViewModel.hotBean.observe(this) {
            // Every emission goes straight to vbLoad. There is no refresh layout and no page
            // tracking here.
            mAdapter.vbLoad(it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> {
            }

        }
    }

}
