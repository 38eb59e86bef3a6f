/*
 * Map-route training screen that lists routes page by page in a horizontal list and starts a run
 * on the chosen route. initData asks the view model for page one. On page one, the observer loads
 * the first record's cover and selects that record. It then passes the list to the adapter's
 * paging helper, which returns the next page number. Tapping a row makes it the only selected row
 * and swaps the cover. Start sends the selected record's id as "mapId".
 */
package com.evvevik.device.sportviews.trainmodel

import android.view.View
import androidx.core.os.bundleOf
import com.evvevik.device.adapter.TrainModelPathAdapter
import com.evvevik.device.bean.TrainModelPathBean
import com.evvevik.device.databinding.DFragmentTrainModelPathBinding
import com.evvevik.device.sportviews.TrainMode
import com.evvevik.device.viewmodel.TrainModelPathViewModel
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

/**
 * 地图模式
 */
class TrainModelPathFragment : BaseTrainModelFragment<DFragmentTrainModelPathBinding, TrainModelPathViewModel>(),
    View.OnClickListener {

    /**
     * The next page to request. Only page 1 triggers the default selection, and each vbLoad result
     * overwrites it.
     */
    private var page = 1
    val mAdapter: TrainModelPathAdapter by lazy {
        mDataBinding.recyclerView.vbDivider { setMargin(28) }.vbLinearHorizontal(TrainModelPathAdapter()).apply {
            vbConfig(mDataBinding.refreshLayout, null, null, { adapter, view, position ->
                for (bean in mAdapter.data) {
                    bean.select = false
                }
                mAdapter.data[position].select = true
                currentBean = mAdapter.data[position]
                mDataBinding.ivIcon.vbLoad(mAdapter.data[position].mapCover)
                notifyDataSetChanged()
            })
        }
    }
    var currentBean: TrainModelPathBean.Record? = null

    override fun initData() {
        mDataBinding.v = this
        mViewModel.getData(page)
    }

    override fun createObserver() {
        mViewModel.bean.observe(this) {
            it?.let {
                if (page == 1 && it.isNotEmpty()) {
                    mDataBinding.ivIcon.vbLoad(it[0].mapCover)
                    currentBean = it[0]
                }
                page = mAdapter.vbLoad(it, page, mDataBinding.refreshLayout)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvStart.id -> {
                // With no current record, the elvis return ends onClick, so no start callback is
                // made.
                trainModelListener?.onStartClickListener(TrainMode.FREE_PATH.mode, bundleOf("mapId" to (currentBean ?: return).id))
            }
        }
    }
}
