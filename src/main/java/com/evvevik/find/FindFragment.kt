/*
 * Wires the find screen's four sections to view-model LiveData. Each observer shows or hides its
 * section and loads its adapter, while resume and pull-to-refresh request new data through getData
 * and getDataRefresh. The three adapters are lazy, so each RecyclerView gets its layout manager
 * and click handling the first time an observer or onFragmentPause touches it. The mall countdown
 * runs from a non-empty mall load until the next pause or empty result. Taps on event and mall
 * rows and on the two "more" links all go through openWeb.
 */
package com.evvevik.find

import android.view.View
import android.widget.ImageView
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.find.adapter.EventsAdapter
import com.evvevik.find.adapter.KingKongAdapter
import com.evvevik.find.adapter.MallAdapter
import com.evvevik.find.bean.EventsBean
import com.evvevik.find.bean.MallBean
import com.evvevik.find.databinding.FFragmentFindBinding
import com.evvevik.find.viewmodel.FindViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGone
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

/**
 * The discover page: the banner, the shortcut grid (king-kong), the events row and the mall row.
 * Banner and grid load on every resume, events and mall on every resume and pull-to-refresh; the
 * view model shows the cached answers first. Clicks open the item's page: banners and shortcuts
 * through IntentApp, events and goods in the web page.
 */
class FindFragment : VBFragment<FFragmentFindBinding, FindViewModel>(), View.OnClickListener {

    private val kingKongAdapter by lazy {
        // Uses five columns. Item clicks cast the tapped entry to BannerBean, so the adapter's
        // data must only hold BannerBean items.
        mDataBinding.recyclerViewKingKong.vbGrid(KingKongAdapter(arrayListOf()), 5).apply {
            vbConfig(onItemClick = { adapter, _, position ->
                IntentApp.kingKongIntent(mContext, adapter.data[position] as BannerBean)
            })
        }
    }

    private val eventsAdapter by lazy {
        mDataBinding.recyclerViewEvents.vbLinearHorizontal(EventsAdapter()).apply {
            // Listens for clicks on child views inside a row, not on the row itself. The link is
            // linkHost plus the id as a query; for example, host H and activityId 12 give
            // H?activityId=12.
            vbConfig(onItemChildClick = { adapter, _, position ->
                val item = adapter.data[position] as EventsBean.Item
                openWeb(item.linkHost + "?activityId=" + item.activityId)
            })
        }
    }

    private val mallAdapter by lazy {
        // The adapter gets a callback that asks the view model for the mall data again. When the
        // callback is invoked is up to the adapter.
        mDataBinding.recyclerViewMall.vbLinearHorizontal(MallAdapter { mViewModel.getMall() }).apply {
            vbConfig(onItemClick = { adapter, _, position ->
                openWeb((adapter.data[position] as MallBean.Good).link)
            })
        }
    }

    override fun initData() {
        // Exposes this fragment to the layout as variable v. The ids handled in onClick are
        // tvEventsMore and tvMallMore.
        mDataBinding.v = this
        // Each banner model is cast to BannerBean. A page view that is not an ImageView is skipped
        // by the safe cast.
        mDataBinding.banner.loadImage { _, model, view, _ ->
            (view as? ImageView)?.vbLoad((model as BannerBean).image, 8)
        }
        // The type check ignores any model that is not a BannerBean instead of throwing.
        mDataBinding.banner.setOnItemClickListener { _, model, _, _ ->
            if (model is BannerBean) IntentApp.bannerIntent(mContext, model)
        }
        mDataBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getData()
            mViewModel.getDataRefresh()
            // Ends the refresh animation after a fixed 1000 ms delay, not when the two requests
            // answer.
            it.finishRefresh(1000)
        }
    }

    override fun createObserver() {
        mViewModel.bannerBean.observe(viewLifecycleOwner) {
            // A null or empty list hides the whole banner rather than showing an empty one.
            if (it.isNullOrEmpty()) {
                mDataBinding.banner.vbGone()
            } else {
                mDataBinding.banner.vbVisible()
                mDataBinding.banner.setBannerData(it)
            }
        }
        mViewModel.kingKongBean.observe(viewLifecycleOwner) {
            // The first delivery here builds kingKongAdapter, which attaches the five-column grid
            // to its RecyclerView.
            kingKongAdapter.vbLoad(it, showEmpty = false)
        }
        mViewModel.eventsBean.observe(viewLifecycleOwner) {
            // A null bean, or one with no items, hides the events section. The adapter is built
            // only once real items arrive.
            if (it == null || it.items.isEmpty()) {
                mDataBinding.layoutEvents.vbGone()
            } else {
                mDataBinding.layoutEvents.vbVisible()
                eventsAdapter.vbLoad(it.items, showEmpty = false)
            }
        }
        mViewModel.mallBean.observe(viewLifecycleOwner) {
            if (it == null || it.goods.isEmpty()) {
                mDataBinding.layoutMall.vbGone()
                // The countdown is stopped whenever the mall section is hidden, and again on every
                // pause.
                mallAdapter.countDownEnd()
            } else {
                mDataBinding.layoutMall.vbVisible()
                mDataBinding.tvMallTitle.text = it.name
                mallAdapter.vbLoad(it.goods, showEmpty = false)
                // Started only after the new goods are loaded into the adapter.
                mallAdapter.countDownStart()
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Both requests run on each resume, the same pair the refresh listener sends.
        mViewModel.getData()
        mViewModel.getDataRefresh()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Because mallAdapter is lazy, this also builds it if no mall data has arrived yet. The
        // countdown restarts only when the mall observer next receives goods.
        mallAdapter.countDownEnd()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Reads the latest LiveData values. A null bean or a null link does nothing.
            mDataBinding.tvEventsMore.id -> mViewModel.eventsBean.value?.linkHost?.let { openWeb(it) }
            mDataBinding.tvMallMore.id -> mViewModel.mallBean.value?.link?.let { openWeb(it) }
        }
    }

    private fun openWeb(url: String) {
        // Empty links are dropped here, which covers both the row clicks and the two "more" links.
        if (url.isEmpty()) return
        RouterConstant.AWebViewActivity().go(mContext, WebBean(url).apply { isTransparent = true })
    }
}
