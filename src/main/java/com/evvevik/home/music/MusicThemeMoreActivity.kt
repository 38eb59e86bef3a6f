/*
 * Shows a paged list of courses for one theme, taken from intent extras, and opens a course's
 * detail screen when it is tapped. initData reads the lazy adapter, which sets up the list and its
 * refresh, load-more and click handlers, then requests the first page. Each result reaches the
 * observer in createObserver, which passes it to vbLoad and stores the page number it returns.
 */
package com.evvevik.home.music

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.home.adapter.MusicThemeMoreAdapter
import com.evvevik.home.bean.MusicThemeMoreBean
import com.evvevik.home.databinding.HActivityMusicThemeMoreBinding
import com.evvevik.home.viewmodel.MusicViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MusicThemeMoreActivity:VBActivity<HActivityMusicThemeMoreBinding, MusicViewModel>(),View.OnClickListener {

    /**
     * The `!!` makes first access throw if the intent has no "themeId" string.
     */
    private val themeId by lazy {
        intent.extras?.getString("themeId")!!
    }
    /**
     * Shared by the refresh and load-more callbacks and the observer, which overwrites it with
     * vbLoad's result.
     */
    var page = 1
    private val mAdapter: MusicThemeMoreAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(10)
            setCludeVisible(true)
        }.vbLinear(MusicThemeMoreAdapter()).apply {
            vbConfig(mDataBinding.refreshLayout,
                {
                    page = 1
                    mViewModel.getThemeMoreBean(themeId, page)
                },
                {
                    // Load-more sends the page value that the observer last stored.
                    mViewModel.getThemeMoreBean(themeId, page)
                },
                { _, _, i ->
                    val record = data[i]
                    // The click is tracked with the course id before navigating.
                    tagClick("btn_intelligent_control_theme_list_course", hashMapOf("course_id" to record.courseId))
                    RouterConstant.RouterMusicDetailsActivity().go(mContext, record.courseId)
                })
        }
    }

    // The toolbar always shows the theme name passed in the intent
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The passed title is ignored, and a missing "themeName" extra throws.
        super.toolBarTitle(intent.extras?.getString("themeName")!!, titleColor, isShowBottomLine, resLeft, listenerLeft)
        return true
    }

    override fun initData() {
        mDataBinding.v = this
        // Reading the lazy property builds the adapter and its handlers before the first request.
        mAdapter
        mViewModel.getThemeMoreBean(themeId, page)
    }

    override fun createObserver() {
        mViewModel.themeMoreBean.observe(this) {
            page = mAdapter.vbLoad(it?.records, page, mDataBinding.refreshLayout)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }
}
