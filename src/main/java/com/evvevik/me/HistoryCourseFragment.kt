/*
 * Shows the user's course history as a paged list with pull-to-refresh and load-more. getData asks
 * HistoryViewModel for page 1, and results come back through historyCourseBean. The observer then
 * adds a one-time header and passes the records to vbLoad. It stores the page vbLoad returns for
 * the next load-more request. Once the adapter holds 50 or more items, a footer is shown and
 * load-more stays off until the next refresh.
 */
package com.evvevik.me

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.me.adapter.HistoryCourseAdapter
import com.evvevik.me.bean.HistoryCourseBean
import com.evvevik.me.databinding.MFragmentHistoryCourseBinding
import com.evvevik.me.databinding.MFragmentHistoryCourseItemFooterBinding
import com.evvevik.me.databinding.MFragmentHistoryItemHeaderBinding
import com.evvevik.me.viewmodel.HistoryViewModel
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGetDataBinding
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class HistoryCourseFragment : VBFragment<MFragmentHistoryCourseBinding, HistoryViewModel>(),
    View.OnClickListener {
    /**
     * This is the page sent with the next request: getData sets it to 1, and the observer replaces
     * it with the value vbLoad returns.
     */
    private var page = 1

    private val footerView by lazy {
        mContext.vbGetDataBinding(
            R.layout.m_fragment_history_course_item_footer
        ) as MFragmentHistoryCourseItemFooterBinding
    }

    private val headerView by lazy {
        mContext.vbGetDataBinding(
            R.layout.m_fragment_history_item_header
        ) as MFragmentHistoryItemHeaderBinding
    }

    override fun initData() {
        mDataBinding.v = this
        getData()

    }

    override fun createObserver() {
        mViewModel.historyCourseBean.observe(this) {
            it?.run {
                if (records.isNotEmpty() && page == 1) {
                    // The header is attached only once, so later first-page results after a
                    // refresh do not stack extra headers.
                    if (mAdapter.headerLayout == null) {
                        mAdapter.setHeaderView(headerView.root)
                    }
                }
                // vbLoad gets the page that was just requested, and its return value is what the
                // load-more callback sends next.
                page = mAdapter.vbLoad(records, page, mDataBinding.refreshLayout)
                // The list is capped: show the end footer and stop loading more
                if (mAdapter.data.size >= 50) {
                    mAdapter.addFooterView(footerView.root)
                    mDataBinding.refreshLayout.setEnableLoadMore(false)
                }
            }

        }
    }

    override fun onClick(v: View) {
    }

    /**
     * A full reload restarts at page 1, re-enables load-more and removes the end footer, which
     * undoes what the 50-item cap set.
     */
    private fun getData() {
        page = 1
        mViewModel.getHistoryCourseBean(page)
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mAdapter.removeAllFooterView()
    }

    /**
     * The adapter is built on first use, which is getData during initData. The second lambda is
     * load-more and reuses the current page.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            endVisible = true
            setDivider(12)
        }.vbLinear(HistoryCourseAdapter()).apply {
            vbConfig(
                mDataBinding.refreshLayout, ::getData, {
                    mViewModel.getHistoryCourseBean(page)
                }, { _, _, position ->
                    data[position].let {
                        it as HistoryCourseBean.Record
                        tagClick("btn_practiced_attend_course", it.id, DataTagPushType.COURSE)
                        // Records with courseChannel 3 open the music detail screen; every other
                        // channel opens the course detail screen, both with the record id.
                        if (3 == it.courseChannel) {
                            RouterConstant.RouterMusicDetailsActivity()
                                .go(mContext, it.id)
                        } else {
                            RouterConstant.RouterCourseDetailActivity().go(context, it.id)
                        }
                    }

                })
        }
    }
}
