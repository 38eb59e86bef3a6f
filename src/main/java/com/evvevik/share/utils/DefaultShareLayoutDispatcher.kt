/*
 * Builds two copies of the same share-report layout: a preview that holds the change-background
 * button, and a crop copy that shows a QR code and is turned into the shared bitmap. Every
 * observer and data step writes to both copies through bindingList, so the two always show the
 * same background, masks, numbers and user details. initLayout must run first, because the
 * bindings are lateinit and the lazy adapters read them. After that, the view model's LiveData
 * drives all updates.
 */
package com.evvevik.share.utils

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.utils.formatVipDiamondLabel
import com.evvevik.common.utils.getTypeface
import com.evvevik.common.utils.visible
import com.evvevik.share.R
import com.evvevik.share.adapter.DefaultShareAdapter
import com.evvevik.share.bean.DataShareBean
import com.evvevik.share.databinding.SLayoutReportDefaultBinding
import com.evvevik.share.dialog.ChangeBgDialog
import com.evvevik.share.ui.MaterialFragment
import com.evvevik.share_export.utils.shareImg
import com.evvevik.track.tagClick
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGone
import com.v.base.utils.vbGrid
import com.v.base.utils.vbImgUrl
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbVisible

/**
 *    Desc : 模板1 默认生成
 */
class DefaultShareLayoutDispatcher(private val context: Activity, internal val materialFragment: MaterialFragment) : ShareLayoutDispatcher {
    /**
     * Defaults to 1 and is overwritten with the course type by the trainingDetail observer. The
     * template observer reads it to decide whether the masks show.
     */
    private var courseType: Int = 1

    private lateinit var materialLayout: SLayoutReportDefaultBinding

    private lateinit var materialCropLayout: SLayoutReportDefaultBinding


    /**
     * Created on first access, which is the first trainingDetail emission. Accessing it before
     * initLayout would fail because materialLayout is still unset.
     */
    private val defaultShareAdapter by lazy {
        materialLayout.dataRv.vbDivider {
            setDivider(9)
        }.vbGrid(DefaultShareAdapter(), 2)
    }

    private val defaultShareAdapter2 by lazy {
        materialCropLayout.dataRv.vbDivider {
            setDivider(9)
        }.vbGrid(DefaultShareAdapter(), 2)
    }

    private val bindingList = mutableListOf<SLayoutReportDefaultBinding>()


    /**
     * The chosen template is posted to currentTemplates rather than applied here. The
     * currentTemplates observer then updates the background on both bindings.
     */
    private val changeBgDialog by lazy {
        ChangeBgDialog(context).setClickListener {
            tagClick("btn_share_custom_change_cobfirm")
            materialFragment.dataViewModel.currentTemplates.postValue(it)
        }
    }


    override fun initLayout() {
        val layoutInflater = LayoutInflater.from(context)
        materialLayout = SLayoutReportDefaultBinding.inflate(layoutInflater, null, false)
        // The crop copy is a second, separate inflation, so changing its visibility never affects
        // the preview.
        materialCropLayout = SLayoutReportDefaultBinding.inflate(LayoutInflater.from(context), null, false)

        // Clearing first means a repeated initLayout drops the old bindings instead of leaving
        // four entries.
        bindingList.apply {
            clear()
            add(materialLayout)
            add(materialCropLayout)
        }

        materialLayout.llChangeBg.setOnClickListener {
            tagClick("btn_share_custom_change")
            changeBgDialog.show()
        }


    }


    override fun createObserver() {
        materialFragment.dataViewModel.templates.observe(materialFragment) {
            changeBgDialog.setData(it)
        }

        //默认数据展示
        materialFragment.dataViewModel.currentTemplates.observe(materialFragment) {
            // The masks appear only for the template at position 0 while courseType is 1. Any
            // other template, or a non-course type, hides them.
            bindingList.forEach { binding ->
                if (it.position == 0 && courseType == 1) {
                    binding.ivMaskTop.vbVisible()
                    binding.ivMaskBottom.vbVisible()
                } else {
                    binding.ivMaskTop.vbGone()
                    binding.ivMaskBottom.vbGone()
                }
                binding.backgroundIv.vbImgUrl(it.url)
            }

        }

        materialFragment.dataViewModel.trainingDetail.observe(materialFragment) { bean ->
            bindingList.forEach { binding ->
                binding.titleTv.text = bean.title
                courseType = bean.type
                if (bean.type == 1 && bean.courseShare != null) {
                    binding.backgroundIv.vbImgUrl(bean.courseShare?.cover)
                    binding.ivMaskTop.vbVisible()
                    binding.ivMaskBottom.vbVisible()

                    var maxKcal = bean.courseShare?.kcal
                    // The gauge maximum is the course's planned kcal, raised to the burned amount
                    // when that is higher. For example, planned 200 and burned 250.3 gives max 250
                    // and value 250, a full arc. Burned 120.7 gives max 200 and value 120.
                    if (bean.kcal >= bean.courseShare.kcal) {
                        maxKcal = bean.kcal.toInt()
                    }

                    binding.semicircleView.setValue(maxKcal!!, bean.kcal.toInt()).takeEffect()
                    //设置数字字体样式
                    binding.semicircleDataTv.setTypeface(context.getTypeface(4))
                } else {
                    binding.backgroundIv.vbImgUrl(
                        R.mipmap.s_bg_share_template1
                    )

                    // The maximum equals the value here, so the gauge is always drawn full.
                    binding.semicircleView.setValue(bean.kcal.toInt(), bean.kcal.toInt())
                        .takeEffect()
                    binding.ivMaskTop.vbGone()
                    binding.ivMaskBottom.vbGone()
                }
                binding.semicircleDataTv.text = bean.kcal.formatKcal()
                binding.timeTv.text = bean.createTime

                // Hidden for equipment id 9 and shown again for any other equipment.
                if (bean.equipmentId == "9") {
                    binding.clSemicircleProgress.vbGone()
                } else {
                    binding.clSemicircleProgress.vbVisible()
                }
            }
            // One list is built per emission and loaded into both grids, so the preview and the
            // crop copy show the same entries.
            val dataList: MutableList<DataShareBean> = materialFragment.dataViewModel.formatData(bean)
            defaultShareAdapter.vbLoad(dataList)
            defaultShareAdapter2.vbLoad(dataList)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the crop copy is changed. The shared image shows the QR code but no
        // change-background control.
        materialCropLayout.qrCodeIv.visible()
        materialCropLayout.llChangeBg.vbInvisible()
    }


    override fun initData() {
        val slogan = materialFragment.dataViewModel.slogan

        bindingList.forEach {
            // The user info is read inside the loop, but both bindings get the same avatar,
            // nickname, VIP badge and slogan.
            val userBean = CommonApp.instance.userInfoBean
            val basicDataDTO = userBean.userBasicDataDTO
            it.userImgIv.vbLoadCircle(basicDataDTO.avatar)

            it.userNameTv.text = basicDataDTO.nickname

            val memberBean = userBean.memberInfoDataDTO
            it.userNameTv.vbDrawable(
                null,
                memberBean.vipType.formatVipDiamondLabel(true), null, null, 45, 19
            )
            it.descTv.text = slogan


        }
    }


    override fun shareImage(code: Int) {
        context?.let {
            // The bitmap comes from the crop copy's rootLayout, not from the visible preview. The
            // code argument is passed to shareImg unchanged.
            shareImg(
                it, ImageUtils.view2Bitmap(materialCropLayout.rootLayout), code
            )
        }
    }

    override fun provideRootView(): View {

        return materialLayout.root
    }

    override fun provideCropRootView(): View {
        return materialCropLayout.root
    }
}
