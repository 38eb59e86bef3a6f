/*
 * Builds two copies of one share card, a preview and a crop version that also shows a divider
 * line, slogan and QR code, and fills both from the fragment's view model. `initLayout` must run
 * before `initData`, since the lateinit bindings and the lazy adapters read them. When `type` is 2
 * the card shows a landmark picture and lap count, driven by the training detail LiveData.
 * Otherwise it shows a food image and calorie text requested once. Both paths load two-cell lists
 * into the grids, and `shareImage` renders only the crop layout to a bitmap.
 */
package com.evvevik.share.utils

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ImageUtils
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.utils.formatVipDiamondLabel
import com.evvevik.common.utils.formattedTime
import com.evvevik.common.utils.visible
import com.evvevik.share.R
import com.evvevik.share.adapter.OtherShareAdapter
import com.evvevik.share.bean.DataShareBean
import com.evvevik.share.databinding.SLayoutReportOtherBinding
import com.evvevik.share.ui.MaterialFragment
import com.evvevik.share_export.utils.shareImg
import com.v.base.utils.vbDivider
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible
import java.util.Locale

class OtherShareLayoutDispatcher(
    val context: Activity?,
    private val mFragment: MaterialFragment,
    private val type: Int
) : ShareLayoutDispatcher {

    private lateinit var materialLayout: SLayoutReportOtherBinding
    private lateinit var materialCropLayout: SLayoutReportOtherBinding

    /**
     * True only when `type` equals 2; any other value takes the food path.
     */
    private var isLandmark = false

    init {
        isLandmark = type == 2
    }

    /**
     * Lazy so the grid is created after `initLayout` assigns `materialLayout`; touching it earlier
     * throws `UninitializedPropertyAccessException`. It is a two-column grid with a divider of 48,
     * and its text color hex matches the one passed to `setAllTextColor`.
     */
    private val shareDataAdapter by lazy {
        materialLayout.dataRv.vbDivider { setDivider(48) }
            .vbGrid(OtherShareAdapter(isLandmark, if (isLandmark) "FFFFFF" else "363A44"), 2)
    }
    private val shareDataCropAdapter by lazy {
        materialCropLayout.dataRv.vbDivider { setDivider(48) }
            .vbGrid(OtherShareAdapter(isLandmark, if (isLandmark) "FFFFFF" else "363A44"), 2)
    }

    /**
     * Holds the preview and crop bindings, so every update is applied to both and the shared image
     * matches the preview.
     */
    private val bindingList = mutableListOf<SLayoutReportOtherBinding>()

    override fun createObserver() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun initLayout() {
        materialLayout = SLayoutReportOtherBinding.inflate(LayoutInflater.from(context), null, false)
        materialCropLayout = SLayoutReportOtherBinding.inflate(LayoutInflater.from(context), null, false)
        bindingList.apply {
            // Clearing first keeps the list at two entries if `initLayout` runs again.
            clear()
            add(materialLayout)
            add(materialCropLayout)
        }

        materialCropLayout.apply {
            descTv.apply {
                (this.layoutParams as ConstraintLayout.LayoutParams).bottomToTop =
                    R.id.lineView
                // Assigning the params back calls `requestLayout`, so the new constraint pinning
                // `descTv` above `lineView` takes effect.
                this.layoutParams = this.layoutParams
            }
            lineView.visible()
            sloganIv.visible()
            qrCodeIv.visible()
            sloganIv.setImageResource(if(isLandmark) R.mipmap.s_img_sloganwhite else R.mipmap.s_img_sloganblack)
        }
    }

    override fun initData() {
        // Runs on every `trainingDetail` emission while `mFragment` is active, and each emission
        // requests landmark data again.
        mFragment.dataViewModel.trainingDetail.observe(mFragment, Observer { trainingDetailBean ->
            bindingList.forEach {
                it.timeTv.text = trainingDetailBean.createTime
            }
            if (isLandmark) {
                //路标
                mFragment.dataViewModel.getLandmarkBean(trainingDetailBean.equipmentId) { trainingBean, landmarkBean ->

                    bindingList.forEach {
                        it.backgroundIv.vbLoad(landmarkBean.img)
                        val turnNumber =
                            String.format(
                                Locale.ROOT,
                                "%.1f",
                                (trainingBean.distance.formatDistance().toDouble() / landmarkBean.num)
                            ).toDouble()
                        it.descTv.text =
                            "相当于绕 「${landmarkBean.identification}」${turnNumber} 圈"
                    }

                    val mList = ArrayList<DataShareBean>()
                    // `takeTime` is scaled by 1000 before `formattedTime`. Each label is prefixed
                    // with the view model's `currentMonth`.
                    mList.add(
                        DataShareBean(
                            "${mFragment.dataViewModel.currentMonth}月总训练时长·分钟",
                            (trainingBean.takeTime * 1000).formattedTime(true)
                        )
                    )
                    mList.add(
                        DataShareBean(
                            "${mFragment.dataViewModel.currentMonth}月累计里程·公里",
                            trainingBean.distance.formatDistance()
                        )
                    )

                    // The same list goes to both adapters so the preview and crop grids stay
                    // identical.
                    shareDataAdapter.vbLoad(mList)
                    shareDataCropAdapter.vbLoad(mList)
                }
            }
        })

        // Runs once when `initData` is called, not on LiveData updates, using the user info held
        // by `CommonApp`.
        bindingList.forEach {
            setAllTextColor(if (isLandmark) "FFFFFF" else "363A44", it)
            val userInfoBean = CommonApp.getInstance().userInfoBean
            val basicData = userInfoBean.userBasicDataDTO
            it.userImgIv.vbLoadCircle(basicData.avatar)
            it.userNameTv.text = basicData.nickname
            val memberData = userInfoBean.memberInfoDataDTO
            it.userNameTv.vbDrawable(null, memberData.vipType.formatVipDiamondLabel(true), null, null, 45, 19)
            // The top and bottom masks are shown only in landmark mode.
            if (isLandmark) {
                it.ivMaskTop.vbVisible()
                it.ivMaskBottom.vbVisible()
            }
        }
        if (!isLandmark) {
            // The food path is requested once here and is not tied to `trainingDetail`.
            mFragment.dataViewModel.getFoodBean { trainingBean, foodBean ->
                bindingList.forEach {
                    it.ivFood.vbVisible()
                    it.ivFood.vbLoad(foodBean.img)
                    it.descTv.text =
                        "累计消耗了 「${foodBean.num}${foodBean.identification}${foodBean.name}」"
                }
                val mList = ArrayList<DataShareBean>()
                mList.add(
                    DataShareBean(
                        "${mFragment.dataViewModel.currentMonth}月总训练时长·分钟",
                        (trainingBean.takeTime * 1000).formattedTime(true)
                    )
                )
                mList.add(
                    DataShareBean(
                        "${mFragment.dataViewModel.currentMonth}月累计消耗·千卡",
                        trainingBean.kcal.formatKcal()
                    )
                )

                shareDataAdapter.vbLoad(mList)
                shareDataCropAdapter.vbLoad(mList)
            }
        }
    }

    override fun provideRootView(): View =
        materialLayout.root

    override fun provideCropRootView(): View =
        materialCropLayout.root

    override fun shareImage(code: Int) {
        // Captures `rootLayout` of the crop binding, not the preview. Nothing is shared when
        // `context` is null.
        context?.let { shareImg(it, ImageUtils.view2Bitmap(materialCropLayout.rootLayout), code) }
    }


    /**
     * Prefixes one base hex with different alpha bytes. Name and description use FF (opaque), time
     * uses CC (204/255, about 80%) and the line uses 33 (51/255, 20%).
     */
    private fun setAllTextColor(color: String, binding: SLayoutReportOtherBinding) {
        binding.apply {
            userNameTv.setTextColor(Color.parseColor("#FF$color"))
            descTv.setTextColor(Color.parseColor("#FF$color"))
            timeTv.setTextColor(Color.parseColor("#CC$color"))
            lineView.setBackgroundColor(Color.parseColor("#33$color"))
        }
    }
}
