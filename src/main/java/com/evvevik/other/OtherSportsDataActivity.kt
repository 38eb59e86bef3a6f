/*
 * Shows one sport's data items in a list with pull-to-refresh, taking its title, icon and bind
 * flag from the intent extras. initData fills the header and requests data, and the observer loads
 * the items and shows the sync date range. A tap on the submit button sets isOnClick, so later
 * results also show a toast. That toast depends on whether the bind flag was true.
 */
package com.evvevik.other

import android.annotation.SuppressLint
import android.view.View
import com.evvevik.common.utils.toast
import com.evvevik.other.adapter.OtherSportsDataAdapter
import com.evvevik.other.databinding.OActivityOtherSportsDataBinding
import com.evvevik.other.viewmodel.OtherSportsDataViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

class OtherSportsDataActivity :
    VBActivity<OActivityOtherSportsDataBinding, OtherSportsDataViewModel>(), View.OnClickListener {
    /**
     * Never reset once set, so every later result, including refreshes, shows a toast.
     */
    private var isOnClick = false

    /**
     * These lazy reads throw on first use if the extras or the TITLE or ICON strings are missing.
     */
    private val titleSport by lazy { intent.extras!!.getString(TITLE)!! }
    private val isBind by lazy { intent.extras!!.getBoolean(BIND) }
    private val icon by lazy { intent.extras!!.getString(ICON)!! }
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(OtherSportsDataAdapter()).apply {
            vbConfig(refreshLayout = mDataBinding.refreshLayout, onRefresh = {
                mViewModel.getData()
            })
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The toolbar shows titleSport followed by the suffix "数据".
        super.toolBarTitle(
            "${titleSport}数据",
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.setV(this)
        // This check does not protect the lazy reads, which still throw when the extras are
        // missing.
        if (intent.extras != null) {
            mDataBinding.ivCover.vbLoad(icon.toString())
            mDataBinding.tvTitle.text = titleSport
        }
        mDataBinding.refreshLayout.autoRefresh()
        mViewModel.getData()


    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.bean.observe(this) {
            if (it != null) {
                mAdapter.vbLoad(it.items, smartRefreshLayout = mDataBinding.refreshLayout)
                if (isOnClick) {
                    if (isBind) {
                        toast("数据刷新成功")
                    } else {
                        toast("当前暂未授权健康应用，无法更新数据")
                    }
                }
                // The text is the label "更新日期", a colon, the begin date, " 至 ", then the end date.
                mDataBinding.tvSyncTime.text =
                    "更新日期" + ":" + it.syncBeginDate + " 至 " + it.syncEndDate
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Submit just refetches; the toast follows when the observer receives the result.
            mDataBinding.tvSubmit.id -> {
                isOnClick = true
                mViewModel.getData()

            }
        }
    }

    /**
     * Keys that callers must put in the intent extras.
     */
    companion object {
        const val TITLE = "title"
        const val BIND = "bind"
        const val ICON = "icon"
    }
}
