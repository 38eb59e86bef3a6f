/*
 * Shows the user's bound sport entries in a refreshable list and prompts the user when the entry
 * kept in huaweiSportsBean needs authorizing again. Each onResume calls getOtherSports. When the
 * bean LiveData emits, its observer keeps only entries with bind set, loads them into the adapter,
 * records the type-1 entry, and then calls getHuaweiStatus. The huaweiStatBean observer then shows
 * or dismisses a single HintDialog, and it depends on huaweiSportsBean being set by that earlier
 * step.
 */
package com.evvevik.other

import android.view.View
import androidx.core.os.bundleOf
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.vbSetEmptyView
import com.evvevik.other.adapter.OtherSportsListAdapter
import com.evvevik.other.bean.OtherSportsBean
import com.evvevik.other.databinding.OActivityOtherSportsListBinding
import com.evvevik.other.viewmodel.OtherSportsViewModel
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class OtherSportsListActivity : VBActivity<OActivityOtherSportsListBinding, OtherSportsViewModel>(),
    View.OnClickListener {

    /**
     * Built lazily, so the RecyclerView is set up on first access, which is the first list
     * emission in createObserver. Pull-to-refresh reloads through getOtherSports, and a tap passes
     * the tapped entry's type as a string, plus its name, to the hint screen.
     */
    private val mAdapter: OtherSportsListAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(12)
            setCludeVisible(true)
        }.vbLinear(OtherSportsListAdapter()).apply {
            vbConfig(
                mDataBinding.refreshLayout,
                onRefresh = { mViewModel.getOtherSports() },
                onItemClick = { _, _, position ->
                    val bean = data[position] as OtherSportsBean
                    RouterConstant.RouterOtherSportsHintActivity().go(mContext, bean.type.toString(), bean.name)
                },
                emptyView = vbSetEmptyView(R.mipmap.base_icon_empty_device, "暂无内容", 0, "去添加") {
                    // The empty-state button opens the same add screen as the title bar's right
                    // action.
                    mContext.goActivity(OtherSportsAddActivity::class.java)
                }
            )
        }
    }

    private var mHintDialog: HintDialog? = null

    private var huaweiSportsBean: OtherSportsBean? = null


    override fun initData() {
        mDataBinding.v = this
        // Turns the title bar's right slot into an add button that opens the add screen.
        mTitleBar.mDataBinding.llRight.visibility = View.VISIBLE
        mTitleBar.mDataBinding.tvRight.text = " 添加"
        mTitleBar.mDataBinding.tvRight.vbDrawable(R.mipmap.o_icon_add)
        mTitleBar.mDataBinding.tvRight.setOnClickListener {
            mContext.goActivity(OtherSportsAddActivity::class.java)
        }
    }

    override fun createObserver() {
        mViewModel.bean.observe(this) {
            it?.let {
                ArrayList<OtherSportsBean>().run {
                    it.forEach {
                        // Unbound entries are left out of the list, but the type check below still
                        // runs for them, so huaweiSportsBean can hold an entry the list does not
                        // show.
                        if (it.bind) {
                            add(it)
                        }
                        // type 1 is the Huawei health entry
                        if (it.type == 1) {
                            // Only ever assigned, never reset, so an emission without a type-1
                            // entry keeps the earlier value.
                            huaweiSportsBean = it
                        }
                    }
                    // A null emission skips this load and leaves the previous rows in place, but
                    // the status request below still runs.
                    mAdapter.vbLoad(this, smartRefreshLayout = mDataBinding.refreshLayout)
                }
            }

            // 在绑定列表已获取的情况下，再去获取华为授权状态
            mViewModel.getHuaweiStatus()
        }

        mViewModel.huaweiStatBean.observe(this) {
            // Needs a non-null notice whose type is not 0, plus a recorded entry. For example, a
            // notice type of 0 or a null notice goes to the else branch and dismisses any open
            // dialog.
            if (it?.notice != null && it.notice?.type != 0 && huaweiSportsBean != null) {
                if (!isFinishing && !isDestroyed) {
                    // Keeps at most one dialog: a new one is built only when none exists or the
                    // current one is not showing, so repeated status emissions do not stack
                    // dialogs.
                    if (mHintDialog == null || mHintDialog?.isShowing == false) {
                        mHintDialog = HintDialog(mContext)
                            .setTitle("华为运动健康授权已失效")
                            .setContent("运动健康数据已停止同步")
                            .setButtonText("暂不处理", "重新授权")
                            .setClickListener { dialog, which ->
                                dialog.dismiss()
                                // Only which == 1 opens HuaWeiHealthKitActivity with the recorded
                                // entry under the "bean" key; any other choice just closes the
                                // dialog.
                                if (which == 1) {
                                    mContext.goActivity(
                                        HuaWeiHealthKitActivity::class.java,
                                        bundleOf("bean" to huaweiSportsBean),
                                        99
                                    )
                                }
                            }
                            .setOnDismiss {
                                // Clearing the reference lets the next status emission build a
                                // fresh dialog.
                                mHintDialog = null
                            }
                        mHintDialog?.show()
                    }
                }
            } else {
                mHintDialog?.dismiss()
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the add or hint
        // screens, and through the bean observer it also re-requests the status.
        mViewModel.getOtherSports()
    }


    override fun onDestroy() {
        // Dismissed before super.onDestroy so no dialog outlives the activity.
        mHintDialog?.dismiss()
        mHintDialog = null
        super.onDestroy()
    }


    /**
     * Ignores the passed title and uses the string resource instead, forwarding the other
     * arguments unchanged.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(
            getString(R.string.o_string_othersportslist_title),
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }

}
