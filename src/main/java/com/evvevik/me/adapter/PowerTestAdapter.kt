/*
 * Renders one ability-test card per device. Finished tests show the product name, merit rate, test
 * time and a link to all results; unfinished ones show a prompt and a test button. Taps on tvAll
 * and tvTest are reported through the adapter's child-click listener. All text is set in code,
 * because no bean variable is assigned to the binding.
 */
package com.evvevik.me.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.me.R
import com.evvevik.me.bean.AthleticAbilityAssessBean
import com.evvevik.me.databinding.MAdapterPowerTestResultBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

class PowerTestAdapter:BaseQuickAdapter<AthleticAbilityAssessBean, BaseDataBindingHolder<MAdapterPowerTestResultBinding>>(R.layout.m_adapter_power_test_result){
    init {
        // Only one of these two views is visible for a given item, so a child click on tvAll means
        // a finished test and a click on tvTest means an unfinished one.
        addChildClickViewIds(R.id.tvAll,R.id.tvTest)
    }
    override fun convert(holder: BaseDataBindingHolder<MAdapterPowerTestResultBinding>, item: AthleticAbilityAssessBean) {
        holder.dataBinding?.apply {
            // The icon is set for every item before the branch, so it always follows productId
            // whatever the finish state.
            ivDeviceImg.setDeviceIcon(item.productId, "#363A44")
            // Each branch sets visibility explicitly because bound views are recycled. Finished
            // items show fontNum, tvAll and tvTime and hide tvTest. Unfinished items hide fontNum,
            // tvAll and tvTime and show tvTest.
            if (item.isFinish){
                tvName.text = "${item.productName} | 能力测评结果"
                tvMerit.apply {
                    text = "骑行燃力值："
                    setTextColor(Color.parseColor("#ff16D2E3"))
                }

                fontNum.text = item.meritRate
                tvTime.text = item.createTime
                fontNum.vbVisible()
                tvAll.vbVisible()
                tvTime.vbVisible()
                tvTest.vbGone()
            }else{
                tvMerit.apply {
                    setTextColor(Color.parseColor("#ff848A9B"))
                    text = "快去测测你的运动能力吧~"
                }
                tvName.text = "${item.productName} | 暂无测试结果"
                fontNum.vbGone()
                tvAll.vbGone()
                tvTime.vbGone()
                tvTest.vbVisible()
            }

            executePendingBindings()
        }
    }


}
