/*
 * Shows one third-party sports source's authorization state and lets the user connect or revoke
 * it. onResume fetches the source by its code through the view model, and the observer binds the
 * first returned bean, records status and restyles the submit button. Tapping submit either
 * confirms and requests revocation, or for code "1" opens the connect screen for a result. Coming
 * back from that screen sets isBackFinish, so the next refresh shows one outcome toast.
 */
package com.evvevik.other

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.toast
import com.evvevik.other.bean.OtherSportsBean
import com.evvevik.other.databinding.OActivityOtherSportsHintBinding
import com.evvevik.other.viewmodel.OtherSportsViewModel
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbVisible

class OtherSportsHintActivity : VBActivity<OActivityOtherSportsHintBinding, OtherSportsViewModel>(),
    View.OnClickListener {
    /**
     * Both extras are read lazily on first use, and the activity throws if "CODE" or "TITLE" is
     * absent.
     */
    private val otherSportsCode by lazy { intent.extras!!.getString("CODE")!! }
    private val titleSport by lazy { intent.extras!!.getString("TITLE")!! }

    /**
     * 1：取消授权
     * 0：去授权
     */
    private var status = 0
    /**
     * Drops the incoming title and passes titleSport to the base implementation instead.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(
            titleSport, titleColor, isShowBottomLine, resLeft,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.v = this
        // The right action does nothing until the observer has stored otherSportsBean.
        mTitleBar.setRight("查看数据") {
            if (null != otherSportsBean) {
                mContext.goActivity(
                    OtherSportsDataActivity::class.java,
                    bundleOf(
                        "title" to titleSport,
                        "icon" to otherSportsBean!!.icon,
                        "bind" to otherSportsBean!!.bind
                    )
                )
            }
        }
    }

    private var otherSportsBean: OtherSportsBean? = null

    override fun createObserver() {
        mViewModel.bean.observe(this, {
            // An empty list leaves the layout, the bean and status unchanged.
            if (it.size > 0) {
                mDataBinding.layoutRoot.vbVisible()
                val bean = it[0]
                otherSportsBean = bean
                mDataBinding.bean = bean
                // Toasts only on the first emission after returning from the connect screen,
                // because the flag is cleared right after.
                if (isBackFinish) {
                    (if (bean.bind) "授权成功" else "授权失败").toast()
                }
                isBackFinish = false
                // A bound source gets status 1 and an outlined revoke button, while an unbound one
                // gets status 0 and a filled connect button.
                if (bean.bind) {
                    this.status = 1
                    val backgroundDrawable = DrawableCreator.Builder()
                        .setCornersRadius(24.vbDp2px2Float())
                        .setStrokeWidth(1.vbDp2px2Float())
                        .setStrokeColor(Color.parseColor("#00DDF1"))
                        .build()
                    mDataBinding.tvSubmit.text = "取消授权"
                    mDataBinding.tvSubmit.setTextColor(Color.parseColor("#00DDF1"))
                    mDataBinding.tvSubmit.background = backgroundDrawable
                    mDataBinding.ivJunction.setImageResource(R.mipmap.o_icon_junction_on)
                } else {
                    this.status = 0
                    val backgroundDrawable = DrawableCreator.Builder()
                        .setCornersRadius(24.vbDp2px2Float())
                        .setSolidColor(Color.parseColor("#00DDF1"))
                        .build()
                    mDataBinding.tvSubmit.text = "去授权"
                    mDataBinding.tvSubmit.setTextColor(Color.parseColor("#FFFFFF"))
                    mDataBinding.tvSubmit.background = backgroundDrawable
                    mDataBinding.ivJunction.setImageResource(R.mipmap.o_icon_junction_off)
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSubmit.id -> {
                if (status == 1) {
                    HintDialog(mContext)
                        .setTitle("提示")
                        .setContent("确认取消授权吗？")
                        .setButtonText("取消", "确定")
                        .setClickListener { dialog2, type ->
                            dialog2.dismiss()
                            // The dialog is dismissed for every type, but only type 1 sends the
                            // revoke request.
                            if (type == 1) {
                                mViewModel.deleteAuthorization(otherSportsCode)
                            }
                        }.show()
                } else {
                    tagClick("bt_add_ons_connect")
                    // Only code "1" has a connect screen, so a tap does nothing for other codes.
                    when (otherSportsCode) {
                        "1" -> {
                            mContext.goActivity(
                                HuaWeiHealthKitActivity::class.java,
                                bundleOf("bean" to otherSportsBean),
                                OTHER_SPORTS_HINT_REQUEST_CODE
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume so the button matches changes made elsewhere, and this
        // emission is the one that triggers the outcome toast.
        mViewModel.getOtherSports(otherSportsCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is compared with the same constant that was passed as the request code
        // when the connect screen was launched.
        if (OTHER_SPORTS_HINT_REQUEST_CODE == resultCode) {
            isBackFinish = true
        }
    }

    companion object {
        const val OTHER_SPORTS_HINT_REQUEST_CODE = 99
    }

    /**
     * Android delivers onActivityResult before onResume, so the flag is already true when the
     * resumed fetch's result arrives.
     */
    private var isBackFinish = false

}
