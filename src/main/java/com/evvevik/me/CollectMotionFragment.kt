/*
 * Shows the user's favourited motion items in a paged list that switches between two kinds.
 * onClick handles the two tab texts: it restyles both, sets type, resets page to 1 and calls
 * getData, which hands type to the adapter and asks the view model for that page. The observer
 * passes each result to vbLoad, whose return value becomes the next page to request. Item taps
 * open a detail screen chosen by type, and child taps confirm, un-favourite and remove the row.
 */
package com.evvevik.me

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.vbSetEmptyView
import com.evvevik.me.adapter.CollectMotionAdapter
import com.evvevik.me.bean.CollectMotionBean
import com.evvevik.me.databinding.MFragmentCollectMotionBinding
import com.evvevik.me.viewmodel.CollectViewModel
import com.evvevik.track.tagExposure
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import org.greenrobot.eventbus.EventBus

/**
    动作课
 */
class CollectMotionFragment : VBFragment<MFragmentCollectMotionBinding, CollectViewModel>(),
    View.OnClickListener {

    /**
     * These are the only values type takes here, and they go to both the view model and the
     * adapter.
     */
    companion object {
        const val MOTION = 2
        const val MOTION_COURSE = 3
    }

    /**
     * Page to request next: set to 1 on refresh or tab switch, otherwise taken from vbLoad's
     * return value.
     */
    var page = 1
    var type = MOTION

    /**
     * Built lazily, so the first access in getData or the observer wires up the list. Refresh
     * resets page to 1, while load-more keeps the page vbLoad last returned.
     */
    private val mAdapter: CollectMotionAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setCludeVisible(true)
            setDivider(12)
        }.vbLinear(CollectMotionAdapter()).apply {
            vbConfig(mDataBinding.refreshLayout, {
                page = 1
                getData()
            }, {
                getData()
            }, { _, _, position ->
                val record = getItem(position) as CollectMotionBean.Record
                // For example, type 2 opens the detail through FlutterUtils, and type 3 opens it
                // through the router.
                if (type == MOTION) {
                    FlutterUtils.starMotionDetail(mContext, record.id)
                } else {
                    RouterConstant.RouterMotionDetailActivity().go(mContext, record.id)
                }
            }, onItemChildClick = { _, _, position ->
                val record = getItem(position) as CollectMotionBean.Record
                HintDialog(mContext).setContent("确认不再收藏？")
                    .setButtonText("取消", "确定")
                    .setClickListener { dialog, which ->
                        dialog.dismiss()
                        // The dialog is dismissed for either button; only which == 1 sends the
                        // un-favourite request.
                        if (which == 1) {
                            mViewModel.setCollect(record.id, type) {
                                // Removes the row at the position captured when it was tapped,
                                // once the request's callback runs.
                                remove(position)
                            }
                        }
                    }.show()
            }, emptyView = mContext.vbSetEmptyView(
                R.mipmap.base_icon_empty_collect, "暂无收藏", btContent = "去收藏"
            ) {
                // The empty view's button posts 0 on the event bus, then closes the host activity.
                EventBus.getDefault().post(0)
                mContext.finish()
            })
        }
    }

    override fun initData() {
        mDataBinding.v = this
        checkUi(true, mDataBinding.tvMotion)
        getData()
    }

    override fun createObserver() {
        mViewModel.collectMotionBean.observe(this) {
            if (it != null) {
                // vbLoad fills the adapter for the current page and returns the page number to use
                // next.
                page = mAdapter.vbLoad(it.records, page, mDataBinding.refreshLayout)
            } else {
                // A failed load only ends the pull or load-more in progress.
                mDataBinding.refreshLayout.finishRefresh()
                mDataBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    fun getData() {
        // The adapter's type is set before the request so loaded rows render for the kind being
        // fetched.
        mAdapter.type = type
        mViewModel.getCollectMotionBean(page, type)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvMotion.id -> {
                checkUi(true, mDataBinding.tvMotion)
                checkUi(false, mDataBinding.tvMotionTraining)
                type = MOTION
                page = 1
                getData()
                "page_my_collection_action_single".tagExposure()
            }

            mDataBinding.tvMotionTraining.id -> {
                checkUi(true, mDataBinding.tvMotionTraining)
                checkUi(false, mDataBinding.tvMotion)
                type = MOTION_COURSE
                page = 1
                getData()
                "page_my_collection_action_training".tagExposure()
            }
        }
    }

    /**
     * Both tab states share the same rounded corners and stroke; only the fill colour marks the
     * selected tab.
     */
    private fun checkUi(select: Boolean, tv: TextView) {
        DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(25f).toFloat())
            .setStrokeWidth(DisplayUtil.dp2px(1f).toFloat())
            .setStrokeColor(Color.parseColor("#F3F5F9"))
            .setSolidColor(Color.parseColor(if (select) "#F3F5F9" else "#FFFFFF")).build().also {
                tv.background = it
            }
    }

}
