/*
 * Shows one rank privilege. A header is built from the bean in the arguments, a list of detail
 * items comes from the view model for the bean's groupId, and a footer button can open the bean's
 * advert link. initData attaches the header and footer and makes the request. The observer in
 * createObserver then fills the list and sets the button from the user's level. The lazy header,
 * footer and adapter share one bean read once from the arguments.
 */
package com.evvevik.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.me.adapter.RankPrivilegeDetailsAdapter
import com.evvevik.me.bean.RankPrivilegeBean
import com.evvevik.me.databinding.MFragmentRankPrivilegeBinding
import com.evvevik.me.databinding.MFragmentRankPrivilegeFooterBinding
import com.evvevik.me.databinding.MFragmentRankPrivilegeHeadBinding
import com.evvevik.me.viewmodel.MyGrowthViewModel
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbGetDataBinding
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class RankPrivilegeFragment :
    VBFragment<MFragmentRankPrivilegeBinding, MyGrowthViewModel>(), View.OnClickListener {
    /**
     * Stays null if no "bean" argument was given. In that case initData sends no request, but the
     * observer still reads it with `!!`.
     */
    private val bean: RankPrivilegeBean? by lazy {
        arguments?.getParcelable("bean")
    }
    private val mAdapter: RankPrivilegeDetailsAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(RankPrivilegeDetailsAdapter())
    }

    /**
     * Fills the level label and level icon. For code "MEMBER_DISCOUNT" it hides the title, level
     * background and label and shows one fixed image instead.
     */
    private val mAdapterHead: MFragmentRankPrivilegeHeadBinding by lazy {
        mContext.vbGetDataBinding<MFragmentRankPrivilegeHeadBinding>(R.layout.m_fragment_rank_privilege_head).apply {
            bean?.let {
                data = it
                tvOpenMsg.text = "Lv" + it.level + "可解锁"
                ivOpenBg.vbLoad(it.levelColorIcon)
                if (it.code == "MEMBER_DISCOUNT") {
                    tvPrivilegeTitle.visibility = View.GONE
                    ivOpenBg.visibility = View.GONE
                    tvOpenMsg.visibility = View.GONE
                    ivShopEquityImg.visibility = View.VISIBLE
                    ivShopEquityImg.vbLoad("https://static.vendor.example/other/20230103/20532106347b4e019c2877b3b8aa7fd1_843x843.png")
                }
            }
        }
    }

    private val mAdapterFooter: MFragmentRankPrivilegeFooterBinding by lazy {
        // The button starts disabled so it can't be pressed before the details arrive. Binding v
        // routes its clicks to onClick.
        mContext.vbGetDataBinding<MFragmentRankPrivilegeFooterBinding>(R.layout.m_fragment_rank_privilege_footer).apply {
            v = this@RankPrivilegeFragment
            tvSubmit.isEnabled = false
        }
    }

    override fun initData() {
        mDataBinding.v = this
        // Reading the lazy head and footer here builds them, so they are in place before any data
        // is loaded.
        mAdapter.addHeaderView(mAdapterHead.root)
        mAdapter.addFooterView(mAdapterFooter.root)
        bean?.let { mViewModel.getRankPrivilegeDetailsData(it.groupId) }
    }

    override fun createObserver() {
        mViewModel.rankPrivilegeDetailsBean.observe(this) {
            it?.let {
                // Member discount pages show no detail rows, only the header image and the footer.
                if (bean!!.code != "MEMBER_DISCOUNT") {
                    mAdapter.vbLoad(it)
                }
                val userInfoBean = CommonApp.instance.userInfoBean
                // For example, bean level 5 and user level 3 gives 5 > 3, so the button shows the
                // locked text, stays disabled and is dimmed to 0.4. At user level 5 or more it is
                // enabled, and it is shown only when buttonText is non-empty.
                if (bean!!.level > userInfoBean.userLevelDataDTO.level) {
                    mAdapterFooter.tvSubmit.text = "未解锁"
                    mAdapterFooter.tvSubmit.isEnabled = false
                    mAdapterFooter.tvSubmit.visibility = View.VISIBLE
                    mAdapterFooter.tvSubmit.alpha = 0.4f
                } else {
                    mAdapterFooter.tvSubmit.alpha = 1f
                    mAdapterFooter.tvSubmit.isEnabled = true
                    if (!bean!!.buttonText.isNullOrEmpty()) {
                        mAdapterFooter.tvSubmit.text = bean!!.buttonText
                        mAdapterFooter.tvSubmit.visibility = View.VISIBLE
                    } else {
                        mAdapterFooter.tvSubmit.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mAdapterFooter.tvSubmit.id -> {
                // The click is tracked with groupId and opens IntentApp's default route only when
                // both contentType and content are non-empty. Otherwise nothing happens.
                bean?.advertLinkDTO?.let { data ->
                    if (!data.contentType.isNullOrEmpty()) {
                        if (!data.content.isNullOrEmpty()) {
                            tagClick(
                                "btn_get_rights",
                                hashMapOf("equities_id" to bean!!.groupId)
                            )
                            IntentApp.defaultIntent(
                                mContext as FragmentActivity, BannerBean(
                                    contentType = data.contentType,
                                    content = data.content
                                )
                            )
                        }
                    }
                }
            }

        }
    }
}
