/*
 * Shows a pull-to-refresh list of recommended music for the device type passed in the intent.
 * initData sets up the adapter and starts autoRefresh. Its onRefresh callback resets page to 1 and
 * asks MusicViewModel for recommendations. createObserver loads each non-null result and keeps the
 * page value that vbLoad returns. Tapping an item logs a click event with the course id, then
 * opens the music detail screen.
 */
package com.evvevik.home.music

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.evvevik.common.RouterConstant
import com.evvevik.home.R
import com.evvevik.home.adapter.MusicRecommendMoreAdapter
import com.evvevik.home.bean.MusicRecommendBean
import com.evvevik.home.databinding.HActivityMusicRecommendMoreBinding
import com.evvevik.home.viewmodel.MusicViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MusicRecommendMoreActivity : VBActivity<HActivityMusicRecommendMoreBinding, MusicViewModel>(), View.OnClickListener {
    val id: String by lazy {
        intent.extras?.getString("DEVICE_TYPE")!!
    }

    /**
     * Set to 1 on refresh, and otherwise holds whatever vbLoad returns. The request shown passes
     * only id.
     */
    var page = 1

    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(12)
            setCludeVisible(true)
        }.vbLinear(MusicRecommendMoreAdapter()).apply {
            vbConfig(
                    refreshLayout = mDataBinding.refreshLayout,
                    onRefresh = {
                        page = 1
                        mViewModel.getRecommendBean(id)
                    }, onItemClick = { _, view, position ->
                val item = data[position]
                tagClick("btn_intelligent_control_recommend_list_course", hashMapOf(
                        "course_id" to item.id
                ))
                RouterConstant.RouterMusicDetailsActivity().go(mContext, item.id)
            })
        }
    }

    /**
     * Ignores the passed title and the passed left listener. It always shows the string resource
     * as the title and makes the left action go back. It returns true.
     */
    override fun toolBarTitle(title: String, @ColorInt titleColor: Int, isShowBottomLine: Boolean, @DrawableRes resLeft: Int, listenerLeft: View.OnClickListener?): Boolean {

        super.toolBarTitle(this.getString(R.string.h_string_musicrecommendlist_title), titleColor, isShowBottomLine, resLeft) {
            onBackPressed()
        }

        return true
    }

    override fun initData() {

        mDataBinding.setV(this)

        mAdapter
        // No direct request is made here. autoRefresh runs the onRefresh callback, and that makes
        // the first request.
        mDataBinding.refreshLayout.autoRefresh()

    }

    override fun createObserver() {
        mViewModel.recommendBean.observe(this) {
            // Null emissions are skipped, so the list and page stay unchanged.
            it?.let {
                page = mAdapter.vbLoad(it, smartRefreshLayout = mDataBinding.refreshLayout)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> {
            }

        }
    }

}
