/*
 * Lists athletic-ability assessment items, each with buttons that open either a report or a test
 * for a matching connected device. toReport looks up the item's productId in the shared device
 * list held by CommonApp.mCommonViewModel. If no device matches, it shows a dialog offering to
 * connect one. onResume reloads both the device list and the assessments, so the lookup and rows
 * reflect what changed on other screens.
 */
package com.evvevik.me

import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goConnect
import com.evvevik.me.adapter.PowerTestAdapter
import com.evvevik.me.bean.AthleticAbilityAssessBean
import com.evvevik.me.databinding.MActivityPowerTestResultBinding
import com.evvevik.me.viewmodel.PowerTestResultViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear

class PowerTestResultActivity : VBActivity<MActivityPowerTestResultBinding, PowerTestResultViewModel>() {
    private val mAdapter by lazy {
        mDataBinding.rv.run {
            vbLinear(PowerTestAdapter())
        }.apply {
            vbConfig(
                onItemChildClick = { adapter, view, position ->
                    val item = adapter.data[position] as AthleticAbilityAssessBean
                    when (view.id) {
                        // tvAll maps to type 0 (report) and tvTest to type 1 (test entry).
                        R.id.tvAll -> toReport(item, 0)
                        R.id.tvTest -> toReport(item, 1)
                    }
                }
            )
        }
    }

     fun toReport(item: AthleticAbilityAssessBean, type: Int = 0) {
        // If the device list has not loaded yet, this returns silently and no dialog appears.
        val value = CommonApp.mCommonViewModel.myDeviceListBean.value ?: return
        val device =
            value.records.firstOrNull {
                item.productId == it.productId
            }
        if (device != null) {
            // 1: 去测试 0: 看报告
            if (type == 0) {
                RouterConstant.PowerTestReportActivity()
                    .go(mContext, device.deviceUserRelId, device.productId, item.id, 1)
            } else {
                RouterConstant.PowerTestEnterActivity().go(mContext, device.deviceUserRelId, device.productId)
            }
        } else {
            // No matching device: the connect dialog is shown instead of navigating.
            connectDialog.show()
        }
    }

    /**
     * Created once on first use and reused on every later miss.
     */
    private val connectDialog by lazy {
        HintDialog(mContext).apply {
            setIconTop(R.mipmap.m_img_popover)
            setCanceled(true)
            setContent("连接健身设备即可进行对应设备的\n能力评测")
            setTitle("当前还未连接设备")
            setButtonText("暂不连接", "连接设备")
            // Position 0 is the left button and only dismisses; position 1 starts the connect
            // flow, then dismisses.
            setClickListener { dialog, position ->
                when (position) {
                    0 -> dialog.dismiss()
                    1 -> {
                        this@PowerTestResultActivity.goConnect()
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The passed title is replaced by a fixed one, and the left button finishes the activity.
        super.toolBarTitle("能力测评结果", titleColor, isShowBottomLine, resLeft) { finish() }
        return true
    }

    override fun createObserver() {
        mViewModel.athleticAbilityAssessBean.observe(this) {
            // Each emission replaces the entire list.
            mAdapter.setList(it)
        }
    }

    override fun initData() {
        mViewModel.getAthleticAbilityBean()
    }

    override fun onResume() {
        super.onResume()
        // The refresh result is not used here; later toReport calls read the updated shared value.
        CommonApp.mCommonViewModel.getDeviceList {

        }
        mViewModel.getAthleticAbilityBean()
    }
}
