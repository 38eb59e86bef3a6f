/*
 * Shows course records from the view model in a pull-to-refresh list and opens a detail page when
 * a row is tapped. initData first builds the lazy adapter and then starts a refresh, which calls
 * mViewModel.getData(). The bean observer in createObserver then passes the records to the adapter
 * through vbLoad. At most maxTotal records are shown.
 */
package com.evvevik.course

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.course.adapter.TrainedCoursesAdapter
import com.evvevik.course.databinding.CActivityTrainedCoursesBinding
import com.evvevik.course.databinding.CActivityTrainedCoursesFooterBinding
import com.evvevik.course.viewmodel.TrainedCoursesViewModel
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGetDataBinding
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

/**
 * 已上课程
 */
class TrainedCoursesActivity : VBActivity<CActivityTrainedCoursesBinding, TrainedCoursesViewModel>(),
    View.OnClickListener {

    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(8)
            setCludeVisible(true)
        }.vbLinear(TrainedCoursesAdapter()).apply {
            // The refresh callback reloads through the view model, and the click callback looks up
            // the tapped record by its position in the adapter's data.
            vbConfig(mDataBinding.refreshLayout, onRefresh = { mViewModel.getData() }) { adapter, _, pos ->
                val record = (adapter as TrainedCoursesAdapter).data[pos]
                tagClick("btn_practiced_attend_course",record.courseId,DataTagPushType.COURSE)
                // 渠道 3 为音乐课程
                if (3 == record.courseChannel) {
                    RouterConstant.RouterMusicDetailsActivity().go(mContext, record.courseId)
                } else {
                    RouterConstant.RouterCourseDetailActivity().go(context, record.courseId)
                }
            }
        }
    }
    private val footerView by lazy { vbGetDataBinding<CActivityTrainedCoursesFooterBinding>(R.layout.c_activity_trained_courses_footer) }

    private val maxTotal = 50

    /**
     * toolbar 返回
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The incoming title is ignored in favour of the string resource, and the left button runs
        // onBackPressed.
        super.toolBarTitle(
            getString(R.string.c_string_trainedcourses_title),
            titleColor,
            isShowBottomLine,
            resLeft
        ) {
            onBackPressed()
        }
        return true
    }

    override fun initData() {
        mDataBinding.v = this
        // Reading the lazy property sets up the adapter and its onRefresh handler before
        // autoRefresh below triggers a refresh.
        mAdapter// 初始化 adapter
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun createObserver() {
        mViewModel.bean.observe(this) {
            if (it != null) {
                mAdapter.vbLoad(
                    list = if (it.records.size > maxTotal) it.records.subList(0, maxTotal) else it.records,
                    smartRefreshLayout = mDataBinding.refreshLayout
                )
                // The footer is added when 50 or more records arrive, so 50 or 72 records add it
                // and 49 do not; the footerLayout null check stops later refreshes from adding it
                // twice.
                if (it.records.isNotEmpty() && it.records.size >= maxTotal && mAdapter.footerLayout == null) mAdapter.addFooterView(footerView.root)
            }
        }
    }

}
