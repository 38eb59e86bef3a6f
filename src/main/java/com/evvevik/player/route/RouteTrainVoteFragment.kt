/*
 * Binds itself as the layout's v variable for a vote screen on the route-train view model. It
 * registers no observers, and its click handler does nothing.
 */
package com.evvevik.player.route

import android.view.View
import com.evvevik.player.databinding.PFragmentRouteTrainVoteBinding
import com.evvevik.player.viewmodel.RouteTrainViewModel
import com.v.base.VBFragment

class RouteTrainVoteFragment : VBFragment<PFragmentRouteTrainVoteBinding, RouteTrainViewModel>(),
    View.OnClickListener {
    override fun viewModelSyn(): Boolean {
        return true
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {

    }

    override fun onClick(v: View?) {

    }

}
