/*
 * Shows one course theme as a collapsing header filled from the launching intent's extras, above a
 * paged, pull-to-refresh list of the theme's courses loaded through CourseViewModel. initData
 * reads the extras, requests the first page and the share link, and wires the scroll and refresh
 * listeners, and createObserver adds each delivered page to the adapter. mCurrentPage and mRefresh
 * are shared between the refresh callbacks and the observer: a refresh resets the page to 1 and
 * makes the observer clear the list first, while load more only appends. Tapping a course logs a
 * click and routes to course detail, and the share button shares the link fetched at start.
 */
package com.evvevik.course.course

import android.graphics.Color
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.changeAlpha
import com.evvevik.common.utils.gone
import com.evvevik.course.adapter.CourseThemeDetailAdapter
import com.evvevik.course.bean.ThemeCourseListBean
import com.evvevik.course.databinding.CActivityCourseThemeDetailBinding
import com.evvevik.course.viewmodel.CourseViewModel
import com.evvevik.track.tagClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.v.base.VBActivity
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import kotlin.math.abs

class CourseThemeDetailActivity : VBActivity<CActivityCourseThemeDetailBinding, CourseViewModel>(),
    View.OnClickListener {

    private var mThemeId: String? = ""
    private var mUserType: Int = 1
    private var mCover: String? = ""
    private var mTitle: String? = ""
    private var mIntroduce: String? = ""
    /**
     * Next page to request; the observer advances it after each response, so it is 2 once page 1
     * has arrived.
     */
    private var mCurrentPage: Int = 1
    private var mShareLink: String? = ""
    /**
     * True when the next response must replace the list instead of being appended; it starts true,
     * so the first load fills an empty list.
     */
    private var mRefresh: Boolean = true

    /**
     * The item click reads the tapped course by position from the adapter's current data.
     */
    private val mCourseThemeAdapter: CourseThemeDetailAdapter by lazy {
        mDataBinding.rvTheme.vbLinear(CourseThemeDetailAdapter()).apply {
            setOnItemClickListener { _, _, position ->
                tagClick(
                    "btn_themecourses_list_course",
                    hashMapOf(
                        "theme_id" to (mThemeId ?: ""),
                        "course_id" to mCourseThemeAdapter.data[position].id
                    )
                )
                RouterConstant.RouterCourseDetailActivity().go(
                    this@CourseThemeDetailActivity,
                    mCourseThemeAdapter.data[position].id
                )
            }
        }
    }

    private val eventMap: HashMap<String, String> by lazy {
        hashMapOf(
            "theme_id" to (mThemeId ?: ""),
        )
    }

    override fun createObserver() {
        mViewModel.courseThemeListBean.observe(this) {
            // Incremented for every response, including an empty one.
            mCurrentPage++
            if (mRefresh) {
                mCourseThemeAdapter.data.clear()
                mCourseThemeAdapter.notifyDataSetChanged()
            }
            // An empty page marks that there is no more data, and the refresh indicator is closed
            // too, because an empty response can answer either a refresh or a load more.
            if (it.records.isEmpty()) {
                mDataBinding.srlTheme.finishLoadMoreWithNoMoreData()
                mDataBinding.srlTheme.finishRefresh()
            } else {
                mCourseThemeAdapter.addData(it.records)
                mDataBinding.srlTheme.finishRefresh()
                mDataBinding.srlTheme.finishLoadMore()
            }
        }
    }

    override fun initData() {
        ImmersionBar.with(this).run {
            statusBarDarkFont(false)
            init()
        }
        mDataBinding.v = this

        intent?.let {data ->
            data.extras?.let {
                mThemeId = data.getStringExtra("THEME_ID")
                mCover = data.getStringExtra("COURSE_COVER")
                mTitle = data.getStringExtra("COURSE_TITLE")
                mIntroduce = data.getStringExtra("COURSE_INTRODUCE")
                // USER_TYPE is read from the extras Bundle and defaults to 1.
                mUserType = it.getInt("USER_TYPE", 1)
                mCover?.let { cover -> mDataBinding.ivCover.vbLoad(cover) }
                if (mIntroduce.isNullOrEmpty()) {
                    mDataBinding.tvDescCover.gone()
                    mDataBinding.tvDesc.gone()
                } else mDataBinding.tvDesc.text = mIntroduce
                mDataBinding.collaps.title = mTitle
                // The expanded title sits 78dp above the bottom when an introduction is shown
                // beneath it, and 40dp when the introduction is hidden.
                mDataBinding.collaps.expandedTitleMarginBottom = DisplayUtil.dp2px(if (mIntroduce.isNullOrEmpty()) 40f else 78f)
            }

        }
        // The first request uses the initial state, page 1 with mRefresh true.
        getData()
        val json = JSONObject().apply { put("themeId", mThemeId) }.toJSONString()
        mViewModel.getShareLink(json, CourseViewModel.JUMP_TYPE_COURSE_THEME) { mShareLink = it }
        mDataBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val progress = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
            val changeAlpha = changeAlpha(Color.parseColor("#000000"), progress)
            mDataBinding.ivBack.setColorFilter(changeAlpha)
            mDataBinding.ivShare.setColorFilter(changeAlpha)
            // The description fades by the reverse factor, so it disappears as the icons darken.
            mDataBinding.tvDesc.setTextColor(changeAlpha(Color.parseColor("#000000"), 1 - progress))
            mDataBinding.tvDesc.alpha = 1 - progress
        }
        mDataBinding.srlTheme.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Both values are set before the request, so when page 1 arrives the observer
                // clears the old rows.
                mCurrentPage = 1
                mRefresh = true
                getData()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // mCurrentPage is left as the last response advanced it, so the following page is
                // requested and appended.
                mRefresh = false
                getData()
            }

        })
    }

    private fun getData() {
        // A null theme id is sent as an empty string.
        mViewModel.getCourseThemeList(mCurrentPage,mThemeId ?: "", mUserType)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mDataBinding.ivBack.id -> onBackPressed()
            mDataBinding.ivShare.id -> {
                // Shares whatever link has arrived so far, which is an empty string until the
                // getShareLink callback has run.
                ShareUtil.share(
                    this,
                    "甄选主题课",
                    "海量优质主题课点击探索",
                    mShareLink ?: ""
                )
            }
        }
    }

    override fun useTranslucent(): Boolean = true
}
