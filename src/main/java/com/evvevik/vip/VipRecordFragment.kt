/*
 * Lists the user's VIP purchase records page by page. The lazy adapter is built the first time the
 * observer uses it, wiring refresh and load-more to getVipRecordBean. Each page is merged by
 * vbLoad, and a tip footer is added once, after the first non-empty page.
 */
package com.evvevik.vip

import android.view.View
import com.evvevik.vip.adapter.VipRecordAdapter
import com.evvevik.vip.databinding.VFragmentVipRecordBinding
import com.evvevik.vip.viewmodel.VipRecordViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbEmptyView
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class VipRecordFragment : VBFragment<VFragmentVipRecordBinding, VipRecordViewModel>(),
    View.OnClickListener {

    /**
     * The page to request next; refresh resets it to 1 and vbLoad's return value replaces it after
     * each load.
     */
    var page = 1

    private val mAdapter: VipRecordAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(1)
        }.vbLinear(VipRecordAdapter()).vbConfig(mDataBinding.refreshLayout, {
            page = 1
            mViewModel.getVipRecordBean(page)
        }, {
            mViewModel.getVipRecordBean(page)
        }, emptyView = vbEmptyView(mContext, R.mipmap.base_icon_empty_list, "暂无开通记录")) as VipRecordAdapter
    }

    override fun initData() {
        mDataBinding.v = this

        mViewModel.getVipRecordBean(page)
    }

    override fun createObserver() {
        mViewModel.vipRecordBean.observe(this) {
            if (it != null) {
                page = mAdapter.vbLoad(it.records, page, mDataBinding.refreshLayout)
            }

            if (it.records.isNotEmpty() && isAdd) {
                isAdd = false
                mAdapter.addFooterView(View.inflate(mContext,R.layout.v_layout_vip_record_tip,null))
            }
        }
    }

    /**
     * Cleared once the footer is added, so later pages never add a second one.
     */
    var isAdd = true

    override fun onClick(v: View) {
        when (v.id) {

        }
    }
}
