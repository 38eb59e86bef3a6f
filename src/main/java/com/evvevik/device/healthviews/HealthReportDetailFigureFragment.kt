/*
 * Fills a three-by-three grid of body-type labels and images for one indicator page. It reads its
 * own indicator entry from the fragment arguments to get the description text. It then reads the
 * full ScaleUserInfoBean from the host HealthReportDetailActivity. If the host is another activity
 * or holds no bean yet, it stops before setting the description or the grid.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.view.View
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DFragmentHealthreportdeatilfigureBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.v.base.VBFragment

class HealthReportDetailFigureFragment : VBFragment<DFragmentHealthreportdeatilfigureBinding, FatScaleViewModel>(),
    View.OnClickListener {
    lateinit var infoBean: ScaleUserInfoBean

    override fun initData() {
        val arguments = arguments
        val currentBean =
            arguments?.getParcelable<ScaleUserInfoBean.StandardInfoList>(HealthReportDetailActivity.STANDARD_INFO_LIST)!!
        val healthReportDetailActivity = requireActivity() as? HealthReportDetailActivity ?: return
        infoBean = healthReportDetailActivity.getScaleUserInfoBeanOrNull() ?: return
        mDataBinding.tvFigureDesc.text = currentBean.standardCopywriting
        // An empty bodyTypeName replaces the indicator's copy with a fixed message, because no
        // grid cell can then be highlighted.
        if (infoBean.bodyTypeName.isEmpty()) {
            mDataBinding.tvFigureDesc.text = "本次未测得体脂率和肌肉量，无法判断你的体型，请赤脚上秤试一试吧!"
        }
        val views = listOf(
            mDataBinding.tvType11, mDataBinding.tvType12,
            mDataBinding.tvType13, mDataBinding.tvType21, mDataBinding.tvType22, mDataBinding.tvType23,
            mDataBinding.tvType31, mDataBinding.tvType32, mDataBinding.tvType33
        )
        val ivViews = listOf(
            mDataBinding.ivType1, mDataBinding.ivType2,
            mDataBinding.ivType3, mDataBinding.ivType4, mDataBinding.ivType5, mDataBinding.ivType6,
            mDataBinding.ivType7, mDataBinding.ivType8, mDataBinding.ivType9
        )
        // Entry i of scratchableLatexList fills label i and image i in the row-by-row order listed
        // above; the entry whose name equals bodyTypeName gets the highlight colour and a selected
        // image.
        for (i in 0 until infoBean.scratchableLatexList.size) {
            if (infoBean.bodyTypeName == infoBean.scratchableLatexList[i].name) {
                views[i].setTextColor(Color.parseColor("#4DBFE9"))
                ivViews[i].isSelected = true
            }
            views[i].text = infoBean.scratchableLatexList[i].name
        }
    }

    override fun createObserver() {

    }

    override fun onClick(v: View) {

    }
}
