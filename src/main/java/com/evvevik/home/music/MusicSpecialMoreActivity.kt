/*
 * Shows a paged list of courses for one theme under a collapsing header. The theme id, cover,
 * title and introduction come from a deep-link URI's query parameters when one is present, and
 * otherwise from intent extras. initData fills the header, builds the lazy adapter so refresh,
 * load-more and item clicks are wired, then requests the current page. createObserver passes each
 * result to the adapter and stores the page number it returns.
 */
package com.evvevik.home.music

import android.graphics.Color
import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.changeAlpha
import com.evvevik.home.adapter.MusicSpecialMoreAdapter
import com.evvevik.home.bean.MusicSpecialMoreBean
import com.evvevik.home.databinding.HActivityMusicSpecialMoreBinding
import com.evvevik.home.viewmodel.MusicViewModel
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MusicSpecialMoreActivity : VBActivity<HActivityMusicSpecialMoreBinding, MusicViewModel>(),
    View.OnClickListener {

    /**
     * When a URI is present, its "id" parameter is used. Otherwise the "themeId" extra is
     * required, and a missing value throws on first read.
     */
    private val themeId by lazy {
        val uri = intent.data
        if (uri != null) uri.getQueryParameter("id")!! else intent.extras!!.getString("themeId")!!
    }

    /**
     * Refresh resets this to 1. After each result, the observer replaces it with the value vbLoad
     * returns.
     */
    var page = 1

    override fun useTranslucent(): Boolean {
        return true
    }

    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(10)
            setCludeVisible(true)
        }.vbLinear(MusicSpecialMoreAdapter()).apply {
            vbConfig(mDataBinding.refreshLayout, {
                page = 1
                mViewModel.getSpecialMoreBean(themeId, page)
            }, {
                // Load-more requests whatever page the observer last stored.
                mViewModel.getSpecialMoreBean(themeId, page)
            }, { _, _, position ->
                val record = data[position]
                tagClick(
                    "btn_intelligent_control_theme_list_course",
                    record.courseId,
                    DataTagPushType.COURSE
                )
                RouterConstant.RouterMusicDetailsActivity().go(this@MusicSpecialMoreActivity.mContext, record.courseId)
            })
        }
    }

    override fun initData() {
        mDataBinding.v = this
        val uri = intent.data
        val extras = intent.extras
        // Each header value falls back to an empty string. The title extra is read under
        // "themeName", while the URI parameter is "title".
        val cover = if (uri != null) uri.getQueryParameter("cover") ?: "" else if (extras != null) extras.getString("cover") ?: "" else ""
        val introduce = if (uri != null) uri.getQueryParameter("introduce") ?: "" else if (extras != null) extras.getString("introduce") ?: "" else ""
        val title = if (uri != null) uri.getQueryParameter("title") ?: "" else if (extras != null) extras.getString("themeName") ?: "" else ""
        mDataBinding.ivCover.vbLoad(cover)
        mDataBinding.collapsingToolbarLayout.title = title
        if (introduce.isNotEmpty()) {
            mDataBinding.tvRecommendTitle.visibility = View.VISIBLE
            mDataBinding.tvRecommendTitle.text = introduce
        }
        // Reading the lazy property builds the adapter and its callbacks before the first request
        // is sent.
        mAdapter
        mViewModel.getSpecialMoreBean(themeId, page)
        mDataBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            //获取滑动距离范围 verticalOffset
            //然后进行相应的计算获得透明度！
            val alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
            //根据透明度设置颜色
            val changeAlpha = Color.parseColor("#000000").changeAlpha(alpha)
            mDataBinding.ivBack.setColorFilter(changeAlpha)
            mDataBinding.ivShare.setColorFilter(changeAlpha)
        }
    }

    override fun createObserver() {
        mViewModel.specialMoreBean.observe(this) {
            page =
                mAdapter.vbLoad(it?.records,
                    page,
                    mDataBinding.refreshLayout)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivShare.id -> {
                // The shared title is the toolbar's current title, and the link is the share base
                // URL followed by themeId.
                ShareUtil.share(
                    this,
                    mDataBinding.collapsingToolbarLayout.title.toString(),
                    "",
                    AppConstant.URL_SHARE_SPECIAL + themeId,
                )
            }
        }
    }
}
