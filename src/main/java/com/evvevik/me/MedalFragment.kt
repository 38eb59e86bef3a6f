/*
 * Shows one category's medals in a three-column grid with pull-to-refresh and load-more, both
 * calling getMedalListData with categoryId and the current page. Results arrive through the
 * medalBean observer, where vbLoad fills the adapter and returns the page to use next. Tapping a
 * medal with a usable id opens MedalDetailsActivity, with the tapped icon as a shared element.
 */
package com.evvevik.me

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.evvevik.me.adapter.MedalAdapter
import com.evvevik.me.bean.MedalBean
import com.evvevik.me.databinding.MFragmentMedalBinding
import com.evvevik.me.viewmodel.MedalViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad

class MedalFragment : VBFragment<MFragmentMedalBinding, MedalViewModel>(), View.OnClickListener {
    // 获取勋章分类ID
    val categoryId by lazy {
        // Throws on first access if the fragment has no categoryId argument.
        arguments?.getString("categoryId")!!
    }

    private val name by lazy {
        arguments?.getString("name")!!
    }

    // 当前页码
    var page = 1

    // 勋章列表适配器，网格3列
    private val mAdapter: MedalAdapter by lazy {
        mDataBinding.recyclerView.vbGrid(
            MedalAdapter(),
            3
        ).apply { // 配置列表与刷新布局
            vbConfig(mDataBinding.refreshLayout, {
                // 下拉刷新
                page = 1
                // Refresh resets page to 1; load-more reuses whatever page vbLoad last returned.
                mViewModel.getMedalListData(categoryId, page)
            }, {
                // 加载更多
                mViewModel.getMedalListData(categoryId, page)
            }) { adapter, view, i ->
                // 点击勋章跳转详情页
                val medal = data[i] as MedalBean.Record
                // 勋章不可用则不跳转
                if (medal.medalInfoId == "0" || medal.medalInfoId.isEmpty()) return@vbConfig
                // 创建Intent
                val intent = Intent(mContext, MedalDetailsActivity::class.java)
                intent.putExtra("medalInfoId", medal.medalInfoId)
                intent.putExtra("title", medal.groupName)
                // 设置共享元素动画
                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    mContext as Activity,
                    Pair(view.findViewById<View>(R.id.ivIcon), "ivCover")
                )
                    .toBundle()
                // The options bundle carries the ivIcon-to-ivCover pairing that drives the
                // shared-element animation.
                startActivity(intent, option)
            }
        }
    }

    // 初始化数据
    override fun initData() {
        mDataBinding.setV(this)
        // Reading the lazy adapter wires the grid and refresh callbacks before autoRefresh
        // triggers the first load.
        mAdapter
        mDataBinding.refreshLayout.autoRefresh() // 自动刷新加载数据
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    // 创建数据观察
    override fun createObserver() {
        mViewModel.medalBean.observe(this) {
            // A null response is skipped, leaving the list and page unchanged.
            it?.let { resp ->
                // 加载数据并更新页码
                page = mAdapter.vbLoad(resp.records, page, mDataBinding.refreshLayout)
            }
        }
    }
}
