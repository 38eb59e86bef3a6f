/*
 * Shows the user's inbox as a paged list with pull-to-refresh and load-more, both delegated to
 * MessageViewModel. Each emission of messageList carries a page number and its items, which are
 * loaded into the adapter. After loading, both refresh indicators are closed and load-more is
 * switched on or off according to hasMore. Tapping a message that has a jump target logs a click
 * event and opens the target through IntentApp.
 */
package com.evvevik.me

import android.view.View
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.me.adapter.MessageAdapter
import com.evvevik.me.bean.MessageBean
import com.evvevik.me.databinding.MActivityMessageBinding
import com.evvevik.me.viewmodel.MessageViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGetLayoutView
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class MessageActivity : VBActivity<MActivityMessageBinding, MessageViewModel>() {

    /**
     * The first access binds the adapter and wires refresh, load-more, item clicks and the empty
     * view.
     */
    private val mAdapter: MessageAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(MessageAdapter()).apply {
            vbConfig(
                refreshLayout = mDataBinding.refreshLayout,
                onRefresh = { mViewModel.refreshMessages() },
                onLoadMore = { mViewModel.loadMoreMessages() },
                onItemClick = { _, _, position ->
                    val bean = data.getOrNull(position) as? MessageBean ?: return@vbConfig
                    if (bean.itemType != 1 && !bean.jumpUrl.isBlank()) {
                        // This point is reached only for a MessageBean whose itemType is not 1 and
                        // whose jumpUrl is not blank. Out-of-range positions and other item types
                        // return early.
                        val hashMap = hashMapOf<String, String>()
                        hashMap["message_id"] = bean.id.toString()
                        tagClick("btn_inbox_message_click", "page_profile_message", hashMap)

                        // The message's jump fields are repackaged as a BannerBean, with jumpType
                        // passed as contentType and jumpUrl as content.
                        IntentApp.messageIntent(
                            this@MessageActivity,
                            BannerBean(
                                title = bean.title,
                                contentType = bean.jumpType,
                                content = bean.jumpUrl
                            )
                        )
                    }
                },
                emptyView = context.vbGetLayoutView(R.layout.m_activity_message_empty)
            )
        }
    }

    override fun initData() {
        mDataBinding.v = this
        mAdapter
        // The first load starts through the refresh layout, so it runs the same onRefresh handler
        // as a pull-down.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the incoming title and always uses the message title string.
        return super.toolBarTitle(getString(R.string.m_string_message_title), titleColor, isShowBottomLine, resLeft, listenerLeft)
    }

    override fun createObserver() {
        mViewModel.messageList.observe(this) { pair ->
            mAdapter.vbLoad(pair?.second.orEmpty(), page = pair?.first ?: 1)
            // Both indicators are closed on every emission, since the observer cannot tell whether
            // a refresh or a load-more produced the data.
            mDataBinding.refreshLayout.finishRefresh()
            mDataBinding.refreshLayout.finishLoadMore()
            mDataBinding.refreshLayout.setEnableLoadMore(mViewModel.hasMore())
        }
    }
}
