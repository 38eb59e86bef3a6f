/*
 * Shows live route-training sports metrics in a grid with one column per config. Each non-empty
 * sportsDataBean value builds a new adapter. Later incrementData updates pass the current device
 * training data to that adapter, and increments that arrive before any config is received refresh
 * nothing.
 */
package com.evvevik.player.route

import android.view.View
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.player.adapter.RouteTrainSportsDataAdapter
import com.evvevik.player.databinding.PFragmentRouteTrainDataBinding
import com.evvevik.player.viewmodel.RouteTrainViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbGrid

class RouteTrainDataFragment : VBFragment<PFragmentRouteTrainDataBinding, RouteTrainViewModel>(),
    View.OnClickListener {

    override fun viewModelSyn() = true

    private var mAdapter: RouteTrainSportsDataAdapter? = null

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {
        mViewModel.sportsDataBean.observe(this) {
            // A null or empty config list is ignored, so the previous adapter and its grid stay in
            // place.
            if (it == null || it.configs.isEmpty()) return@observe

            mAdapter =
                mDataBinding.recyclerView.vbGrid(RouteTrainSportsDataAdapter(), it.configs.size)
            mAdapter?.setList(it.configs)
        }

        mViewModel.incrementData.observe(this) {
            val trainBO = mViewModel.deviceTrainBean.value

            if (trainBO != null) {
                mAdapter?.refreshData(trainBO, it)
                return@observe
            }

            // When there is no device training data yet, an empty DeviceTrainBO is passed so the
            // increment is still applied.
            mAdapter?.refreshData(DeviceTrainBO(), it)
        }
    }

    override fun onClick(v: View) {

    }

    fun disconnectDevice(){
        mAdapter?.disconnectDevice()
    }

}
