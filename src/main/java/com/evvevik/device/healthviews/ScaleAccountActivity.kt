/*
 * Lists the scale's users and lets one be chosen as the current scale user. The list is requested
 * in every onResume, so it refreshes after returning from AddScaleUserActivity. The observer fills
 * the adapter and shows or hides the add button. Tapping a row stores that user's id with
 * mmkvSetScaleId and closes the screen.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.device.R
import com.evvevik.device.adapter.ScaleAccountAdapter
import com.evvevik.device.databinding.DActivityScaleAccountBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear

class ScaleAccountActivity :
    VBActivity<DActivityScaleAccountBinding, FatScaleViewModel>(), View.OnClickListener {

    var lastPosition = 0

    /**
     * Built on first access, which sets the divider, linear layout and row tap handler on the
     * recycler view together.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(1)
            color = Color.parseColor("#FAFAF8")
        }.vbLinear(
            ScaleAccountAdapter()
        ).vbConfig(
            onItemClick = { ad, _, p ->
                tagClick("btn_equipment_health_scale_exmember")
                val bean = ad.data[p] as ScaleUserBean
                lastPosition = p
                mmkvSetScaleId(bean.id)
                finish()
            }
        ) as ScaleAccountAdapter
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        @DrawableRes resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Uses the string resource as the title whatever is passed in, and routes the left button
        // to onBackPressed. It returns true regardless of what super returns.
        super.toolBarTitle(
            getString(R.string.d_string_scale_account_title),
            titleColor,
            isShowBottomLine,
            resLeft,
        ) {
            onBackPressed()
        }
        return true
    }

    override fun initData() {
        mDataBinding.v = this
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getScaleUserList()
    }

    override fun createObserver() {
        mViewModel.scaleUserListBean.observe(this) {
            it ?: return@observe
            // The add button is hidden only at exactly five users: with 4 users it shows, and with
            // 5 it is hidden.
            mDataBinding.tvAddUser.visibility = if (it.size == 5) View.GONE else View.VISIBLE
            mAdapter.setList(it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvAddUser.id -> {
                tagClick("btn_equipment_health_scale_add")
                // Passes the "SCALE_ADD_USER" type under "ACTIVITY_TYPE" to the add screen.
                goActivity(
                    AddScaleUserActivity::class.java,
                    bundleOf(
                        "ACTIVITY_TYPE" to "SCALE_ADD_USER",
                    )
                )
            }
        }
    }

}
