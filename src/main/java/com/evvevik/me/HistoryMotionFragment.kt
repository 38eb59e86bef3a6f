/*
 * Shows motion training history as a paged list with two tabs: single motions (type 2) and motion
 * courses (type 3). Tapping a tab restyles both tab labels, stores the new type, resets the page
 * to 1 and reloads. getData copies the type to the adapter before asking HistoryViewModel for that
 * page and type. Results arrive through historyMotionBean, and vbLoad returns the page used by the
 * next load-more. Tapping a row opens a native detail screen for type 3 and a Flutter screen for
 * the other type.
 */
package com.evvevik.me

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.me.adapter.HistoryMotionAdapter
import com.evvevik.me.bean.HistoryMotionBean
import com.evvevik.me.databinding.MFragmentHistoryMotionBinding
import com.evvevik.me.viewmodel.HistoryViewModel
import com.evvevik.track.tagExposure
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class HistoryMotionFragment : VBFragment<MFragmentHistoryMotionBinding, HistoryViewModel>(),View.OnClickListener {
    /**
     * This is the selected tab, either MOTION or MOTION_COURSE; it is sent with every request and
     * also decides where a row tap navigates.
     */
    private var type = MOTION
    private var page = 1

    override fun initData() {
        mDataBinding.v = this
        checkUi(true, mDataBinding.tvMotion)
        getData()
    }

    override fun createObserver() {
        mViewModel.historyMotionBean.observe(this) {
            it?.run {
                // The returned page is what the load-more callback passes through getData on its
                // next call.
                page = mAdapter.vbLoad(it.records, page, mDataBinding.refreshLayout)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            mDataBinding.tvMotion.id -> {
                checkUi(true, mDataBinding.tvMotion)
                checkUi(false, mDataBinding.tvMotionTraining)
                type = MOTION
                page = 1
                getData()
                "page_training_record_action_single".tagExposure()
            }

            mDataBinding.tvMotionTraining.id -> {
                checkUi(true, mDataBinding.tvMotionTraining)
                checkUi(false, mDataBinding.tvMotion)
                type = MOTION_COURSE
                page = 1
                getData()
                "page_training_record_action_training".tagExposure()
            }
        }
    }


    /**
     * Both states share the same rounded gray outline and differ only in fill: gray when selected,
     * white otherwise. Each tab switch therefore calls this once per tab.
     */
    private fun checkUi(isTrue: Boolean, tv: TextView) {
        tv.background = DrawableCreator.Builder().run {
            setCornersRadius(DisplayUtil.dp2px(25f).toFloat())
            setStrokeWidth(DisplayUtil.dp2px(1f).toFloat())
            setStrokeColor(Color.parseColor("#F3F5F9"))
            setSolidColor(if (!isTrue) Color.parseColor("#FFFFFF") else Color.parseColor("#F3F5F9"))
            build()
        }
    }

    private fun getData() {
        // The type is set before the request so that the adapter's type matches the tab whose
        // records are being loaded.
        mAdapter.type = type
        mViewModel.getHistoryMotionBean(page, type)
    }

    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            endVisible = true
            setDivider(13)
        }.vbLinear(HistoryMotionAdapter()).apply {
            vbConfig(
                mDataBinding.refreshLayout, {
                    // Pull-to-refresh restarts the current tab from page 1, while the load-more
                    // lambda below keeps the page vbLoad last returned.
                    page = 1
                    getData()
                }, {
                    getData()
                }, { _, _, position ->
                    val data = getItem(position) as HistoryMotionBean.Record
                    // Type 3 is MOTION_COURSE, whose records open the native motion detail screen;
                    // records of type MOTION go to the Flutter detail page with an empty extra
                    // argument.
                    if (type == 3) {
                        RouterConstant.RouterMotionDetailActivity().go(mContext, data.id)
                    } else {
                        FlutterUtils.starMotionDetail(mContext as Activity, data.id, "")
                    }
                })
        }
    }

    companion object {
        const val MOTION = 2
        const val MOTION_COURSE = 3
    }


}
