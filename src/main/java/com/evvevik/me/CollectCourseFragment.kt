/*
 * Lists the user's collected courses in a paged, pull-to-refresh list backed by CollectViewModel.
 * The lazy adapter wires up refresh, load-more, item taps and child taps. createObserver feeds
 * each collectCourseBean emission to the adapter's vbLoad, whose return value becomes page, the
 * number the next load-more requests. mAdapter is lazy, so its configuration runs on first access,
 * which happens inside the observer. Each resume restarts paging from page 1.
 */
package com.evvevik.me

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.vbSetEmptyView
import com.evvevik.me.adapter.CollectCourseAdapter
import com.evvevik.me.bean.CollectCourseBean
import com.evvevik.me.databinding.MFragmentCollectCourseBinding
import com.evvevik.me.viewmodel.CollectViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import org.greenrobot.eventbus.EventBus

class CollectCourseFragment : VBFragment<MFragmentCollectCourseBinding,CollectViewModel>(),View.OnClickListener {
    /**
     * This is the page number sent with the next request. getData resets it to 1, and the observer
     * replaces it with vbLoad's result after each successful load.
     */
    var page = 1

    private val mAdapter:CollectCourseAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setCludeVisible(true)
            setDivider(12)
        }.vbLinear(CollectCourseAdapter()).apply {
            vbConfig(
                refreshLayout = mDataBinding.refreshLayout,
                onRefresh = {
                    getData()
                },
                onLoadMore = {
                    mViewModel.getCollectCourseBean(page)
                },
                onItemClick = { _, _, position->
                    val item = getItem(position) as CollectCourseBean.Record
                    RouterConstant.RouterCourseDetailActivity().go(context,item.id)
                },
                onItemChildClick = { _, _, position->
                    val item = getItem(position) as CollectCourseBean.Record
                    // Ask for confirmation before removing the course from the collection
                    HintDialog(mContext).setContent("确认不再收藏？")
                        .setButtonText("取消","确定")
                        .setClickListener { dialog, index->
                            dialog.dismiss()
                            // Index 1 is the second button, so only that one starts the removal.
                            // Either button dismisses the dialog first.
                            if (index == 1) {
                                // The row is removed only in the success callback, so a failed
                                // request leaves the list unchanged. position is the value
                                // captured when the child was tapped.
                                mViewModel.setCollect(
                                    item.id, 1,
                                    success = {
                                        remove(position)
                                    }
                                )
                            }
                        }
                        .show()
                },
                emptyView = mContext.vbSetEmptyView(
                    ivResId = R.mipmap.base_icon_empty_collect,
                    content = "暂无收藏",
                    btContent = "去收藏",
                    btOnClick = {
                        EventBus.getDefault().post(0)
                        this@CollectCourseFragment.mContext.finish()
                    }
                )
            )
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Calls getData, so each resume requests page 1 again instead of continuing from the last
        // loaded page.
        getData()
    }

    override fun initData() {
        mDataBinding.setV(this)
    }

    override fun createObserver() {
        mViewModel.collectCourseBean.observe(this) {
            if (it!= null) {
                page = mAdapter.vbLoad(it.records,page,mDataBinding.refreshLayout)
            } else {
                // A failed load only ends the pull or load-more in progress.
                mDataBinding.refreshLayout.finishRefresh()
                mDataBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    fun getData() {
        page = 1
        mViewModel.getCollectCourseBean(page)
    }

    override fun onClick(v: View) {
        when(v.id) {

        }
    }
}
