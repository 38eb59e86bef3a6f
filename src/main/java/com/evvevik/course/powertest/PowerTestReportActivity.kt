/*
 * Shows a fitness assessment report and lets the user share it as an image. The report comes
 * either as a parcelable in the launching intent or, when that is absent, is fetched by id through
 * the view model. createObserver stores a fetched report and posts a finish event. Both paths then
 * call initView, which fills the bound layout. The share action draws the screenshot container
 * into a bitmap and passes it to the share utility, and back navigation with from == 0 also
 * finishes every open enter or report activity.
 */
package com.evvevik.course.powertest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.SuperApp
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.Utils
import com.evvevik.common.view.TextColorSizeHelper
import com.evvevik.course.R
import com.evvevik.course.adapter.PowerTestReportAdapter
import com.evvevik.course.bean.PowerTestReportBean
import com.evvevik.course.databinding.CActivityPowerTestReportBinding
import com.evvevik.course.viewmodel.PowerTestViewModel
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.utils.vbGone
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoad
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * initData assigns this activity to the binding's v variable, and onClick dispatches taps by
 * comparing view ids.
 */
class PowerTestReportActivity :
    VBActivity<CActivityPowerTestReportBinding, PowerTestViewModel>(),
    View.OnClickListener {
    /**
     * Report id from the "id" extra. It is used to fetch the report when no bean was passed, and
     * is sent as assess_id in the exposure tags, or as an empty string when null.
     */
    private var idStr: String? = null
    /**
     * equipId and equipType are only read for exposure tags and for restarting the test, which
     * needs both to be non-null.
     */
    private var equipId: String? = null
    private var equipType: String? = null

    /**
     * Stays null until set from the intent or the observer; initView dereferences it with !!, so
     * it must be assigned before initView runs.
     */
    private var reportBean: PowerTestReportBean? = null

    /**
     * Read from the "from" extra and defaults to 0. When it is 0, leaving this screen also
     * finishes the other activities of the test flow.
     */
    private var from: Int = 0

    /**
     * Ignores the caller's color and isDarkFont and fixes the status bar to the report's dark
     * colour with a light font; only navigationBarColor passes through.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#05182C", false, navigationBarColor)
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The title is a single space, with a white back icon whose click runs the same logic as
        // onBackPressed.
        super.toolBarTitle(" ", -1, false, R.mipmap.icon_back_left_white) {
            // Finishes each activity in SuperApp's list that is an enter or report activity, which
            // can include this one; the finish() after the loop covers the case where from is not
            // 0.
            if (from == 0) {
                SuperApp.getActivities().forEach {
                    if (it is PowerTestEnterActivity || it is PowerTestReportActivity) {
                        it.finish()
                    }
                }
            }
            finish()
        }
        return true
    }

    override fun initData() {
        mDataBinding.v = this
        intent.extras?.let {
            reportBean = it.getParcelable("bean")
            idStr = it.getString("id")
            equipId = it.getString("equipId")
            equipType = it.getString("equipType")
            from = it.getInt("from", 0)
        }
        // A passed bean renders at once with no request. Otherwise the report is fetched by id.
        // With neither extra nothing is rendered.
        if (reportBean != null) {
            mDataBinding.bean = reportBean
            initView()
        } else {
            idStr?.let {
                mViewModel.getTestReportInfo(it)
            }
        }
        mTitleBar.setRight(R.mipmap.icon_info_share) {
            saveImg()
        }
        mTitleBar.setToolbarColor(Color.parseColor("#05182C"))
        // The restart-test button is hidden every time this screen is set up.
        mDataBinding.tvReStartTest.vbGone()
        tagExposureData(
            hashMapOf(
                "assess_id" to (idStr ?: ""),
                "product_id" to (equipType ?: ""),
                "device_id" to (equipId ?: "")
            )
        )
    }

    /**
     * Requires reportBean to be non-null. Each section reads straight from the bean, and missing
     * optional data leaves the layout's defaults in place.
     */
    private fun initView() {
        val bean = reportBean!!
        // sex 1 selects the male body image; any other value selects the female one.
        mDataBinding.ivSex.setImageResource(if (CommonApp.getInstance().userInfoBean.userBasicDataDTO.sex == 1) R.mipmap.power_body_men else R.mipmap.power_body_women)
        // type 2 selects one title and any other type the other, both in white.
        mTitleBar.setTitle(if (bean.type == 2) "运动风险测评报告" else "M超燃力环测评报告", Color.parseColor("#ffffff"))
        mTitleBar.useLine(false)
        // The quoted strings parse to the ints 1, 2, 5 and 6. Any other productId leaves the
        // layout's default texts.
        when (bean.productId) {
            "1".toInt() -> {
                mDataBinding.tvPerformanceTitle.text = "骑行表现"
                mDataBinding.tvRateDesc.text = "骑行燃力值"
            }
            "2".toInt() -> {
                mDataBinding.tvPerformanceTitle.text = "跑步表现"
                mDataBinding.tvRateDesc.text = "跑步燃力值"
            }
            "5".toInt() -> {
                mDataBinding.tvPerformanceTitle.text = "划行表现"
                mDataBinding.tvRateDesc.text = "划行燃力值"
            }
            "6".toInt() -> {
                mDataBinding.tvPerformanceTitle.text = "踏步表现"
                mDataBinding.tvRateDesc.text = "踏步燃力值"
            }
        }
        //得分数值
        for (i in 0 until bean.score.toString().length) {
            val imageView = ImageView(this@PowerTestReportActivity)
            imageView.setImageResource(getNumImage(bean.score.toString()[i].toString().toInt()))
            mDataBinding.llRateNum.addView(imageView)
        }

        //打败了XX%
        val tv = "运动能力超越" + bean.ranking + "%燃友"
        // Colours only the "N%" part of the sentence cyan.
        mDataBinding.tvSubDesc.text = TextColorSizeHelper.getTextSpan(
            this, Color.parseColor("#51F9FD"),
            tv, "${bean.ranking}%"
        )
        // With no catalogues the performance section is hidden. The first catalogue fills row 1,
        // the second fills row 2 if present, and any further ones are ignored.
        if (bean.catalogues.isEmpty()) {
            mDataBinding.tvPerformanceTitle.visibility = View.GONE
            mDataBinding.clPerformance.visibility = View.GONE
        } else {
            mDataBinding.tvPerformanceTitle1.text = bean.catalogues[0].name
            mDataBinding.tvPerformanceDesc1.text = bean.catalogues[0].levelText
            mDataBinding.tvPerformanceAdvice1.text = bean.catalogues[0].remark
            // Star rule: level 0 leaves all three empty, level 2 fills the first two, and any
            // level of 3 or more fills all three. Row 2 uses the same rule.
            mDataBinding.ivStar11.setImageResource(if (bean.catalogues[0].level > 0) R.mipmap.icon_star1 else R.mipmap.icon_star0)
            mDataBinding.ivStar12.setImageResource(if (bean.catalogues[0].level > 1) R.mipmap.icon_star2 else R.mipmap.icon_star0)
            mDataBinding.ivStar13.setImageResource(if (bean.catalogues[0].level > 2) R.mipmap.icon_star3 else R.mipmap.icon_star0)

            if (bean.catalogues.size > 1) {
                mDataBinding.tvPerformanceTitle2.text = bean.catalogues[1].name
                mDataBinding.tvPerformanceDesc2.text = bean.catalogues[1].levelText
                mDataBinding.tvPerformanceAdvice2.text = bean.catalogues[1].remark
                mDataBinding.ivStar21.setImageResource(if (bean.catalogues[1].level > 0) R.mipmap.icon_star1 else R.mipmap.icon_star0)
                mDataBinding.ivStar22.setImageResource(if (bean.catalogues[1].level > 1) R.mipmap.icon_star2 else R.mipmap.icon_star0)
                mDataBinding.ivStar23.setImageResource(if (bean.catalogues[1].level > 2) R.mipmap.icon_star3 else R.mipmap.icon_star0)
            }

            (mDataBinding.rvPerformance1.vbGrid(
                PowerTestReportAdapter(),
                bean.catalogues[0].links.size.coerceAtLeast(1)
            )).vbLoad(bean.catalogues[0].links)
            if (bean.catalogues.size > 1) {
                (mDataBinding.rvPerformance2.vbGrid(
                    PowerTestReportAdapter(),
                    bean.catalogues[1].links.size.coerceAtLeast(1)
                )).vbLoad(bean.catalogues[1].links)
            }
        }

        //bmi
        lifecycleScope.launch {
            // Waits half a second so the views have been laid out; before layout, width returns 0
            // and the marker position would be wrong.
            delay(500)
            mDataBinding.ivIndex.visibility = View.VISIBLE
            mDataBinding.tvIndexDesc.visibility = View.VISIBLE
            val width = mDataBinding.ivIndex.width
            val width1 = mDataBinding.view1.width
            val xy = IntArray(2)
            val bmi: Double = bean.bmi
            // The marker x is the segment's window x, plus the BMI fraction of the segment times
            // view1's width, minus 14dp and half the marker width. Segments span 0–18.5, 18.5–25
            // over 6.5, 25–30 over 5 and 30–50 over 20. For example, BMI 21.75 gives
            // (21.75-18.5)/6.5 = 0.5, so the marker sits halfway across view2.
            if (bmi < 18.5) {
                mDataBinding.view1.getLocationInWindow(xy)
                setViewMargin(
                    mDataBinding.ivIndex,
                    (xy[0] + ((bmi / 18.5) * width1) - DisplayUtil.dp2px(14f) - width / 2).toInt()
                )
                mDataBinding.tvIndexDesc.text = "偏低"
            } else if (bmi >= 18.5 && bmi < 25f) {
                mDataBinding.view2.getLocationInWindow(xy)
                setViewMargin(
                    mDataBinding.ivIndex,
                    (xy[0] + ((bmi - 18.5) / 6.5 * width1) - DisplayUtil.dp2px(14f) - width / 2).toInt()
                )
                mDataBinding.tvIndexDesc.text = "正常"
            } else if (bmi >= 25f && bmi < 30f) {
                mDataBinding.view3.getLocationInWindow(xy)
                setViewMargin(
                    mDataBinding.ivIndex,
                    (xy[0] + (((bmi - 25) / 5) * width1) - DisplayUtil.dp2px(14f) - width / 2).toInt()
                )
                mDataBinding.tvIndexDesc.text = "超重"
            } else if (bmi >= 30f && bmi < 50f) {
                mDataBinding.view4.getLocationInWindow(xy)
                setViewMargin(
                    mDataBinding.ivIndex,
                    (xy[0] + (((bmi - 30) / 20) * width1) - DisplayUtil.dp2px(14f) - width / 2).toInt()
                )
                mDataBinding.tvIndexDesc.text = "肥胖"
            } else {
                // Reached for BMI of 50 or more, and also for NaN, since every comparison above is
                // false for it. The marker is pinned to view4's right end without the 14dp offset.
                mDataBinding.view4.getLocationInWindow(xy)
                setViewMargin(
                    mDataBinding.ivIndex,
                    xy[0] + (width1 - width / 2)
                )
                mDataBinding.tvIndexDesc.text = "肥胖"
            }
        }
        mDataBinding.tvBodyDesc.text = "🌟" + bean.bmiRemark

        //评分星级
        mDataBinding.rbYDNL.rating = ceil(bean.score / 20.0).toFloat()
        mDataBinding.rbXFGN.rating = ceil(bean.heartLung / 20.0).toFloat()
        mDataBinding.rbJRNL.rating = ceil(bean.muscle / 20.0).toFloat()

        //计划安排
        mDataBinding.tvReCommendPlanDay.text = bean.recommendPlan.duration.toString() + "天"
        mDataBinding.tvReCommendPlanTitle.text = bean.recommendPlan.title
        mDataBinding.tvPlanAdvice.text =
            "专家建议,坚持" + bean.recommendPlan.duration + "天就能形成好习惯"
        mDataBinding.percentButton.setLeftAndRightText(
            "有氧${bean.recommendPlan.aerobicRatio}%",
            "无氧${bean.recommendPlan.anaerobicRatio}%"
        )
        // The left share is aerobicRatio over 100, so 60 becomes 0.6.
        mDataBinding.percentButton.setLeftPercent((bean.recommendPlan.aerobicRatio.toFloat() / 100))

        // The three highlight slots are filled only when there are at least three entries. With
        // fewer, the layout defaults stay, and entries beyond the third are ignored.
        if (bean.recommendPlan.light.size > 2) {
            Glide.with(this)
                .load(bean.recommendPlan.light[0].icon)
                .apply(Utils.getGlideCircleCropOptions())
                .into(
                    mDataBinding.ivPlanIcon1
                )
            Glide.with(this)
                .load(bean.recommendPlan.light[1].icon)
                .apply(Utils.getGlideCircleCropOptions())
                .into(
                    mDataBinding.ivPlanIcon2
                )
            Glide.with(this)
                .load(bean.recommendPlan.light[2].icon)
                .apply(Utils.getGlideCircleCropOptions())
                .into(
                    mDataBinding.ivPlanIcon3
                )
            mDataBinding.tvPointTitle1.text = bean.recommendPlan.light[0].title
            mDataBinding.tvPointTitle2.text = bean.recommendPlan.light[1].title
            mDataBinding.tvPointTitle3.text = bean.recommendPlan.light[2].title
            mDataBinding.tvPointDesc1.text = bean.recommendPlan.light[0].description
            mDataBinding.tvPointDesc2.text = bean.recommendPlan.light[1].description
            mDataBinding.tvPointDesc3.text = bean.recommendPlan.light[2].description
        }
        //开启计划继续训练
        mDataBinding.tvStartPlan.text = if (bean.recommendPlan.learnStatus == 1) {
            "继续训练"
        } else {
            "开启计划"
        }
    }

    /**
     * Replaces every margin with the given left value, setting top, right and bottom to 0. Params
     * that are not margin params are wrapped in new MarginLayoutParams built from them.
     * Reassigning layoutParams makes the view lay out again.
     */
    private fun setViewMargin(view: View, left: Int) {
        val layoutParams = view.layoutParams
        val marginParams: ViewGroup.MarginLayoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams)
            marginParams = layoutParams
        else {
            marginParams = ViewGroup.MarginLayoutParams(layoutParams)
        }
        marginParams.setMargins(left, 0, 0, 0)
        view.layoutParams = marginParams
    }

    /**
     * Maps a single digit to its image; any value outside 0–9 shows the zero image.
     */
    private fun getNumImage(num: Int): Int {
        return when (num) {
            0 -> R.mipmap.power0
            1 -> R.mipmap.power1
            2 -> R.mipmap.power2
            3 -> R.mipmap.power3
            4 -> R.mipmap.power4
            5 -> R.mipmap.power5
            6 -> R.mipmap.power6
            7 -> R.mipmap.power7
            8 -> R.mipmap.power8
            9 -> R.mipmap.power9
            else -> R.mipmap.power0
        }
    }

    /**
     * Each emission replaces the bean, posts a TrainingFinishEvent carrying productId as a string
     * and true, then renders. The !! assumes the view model never emits null.
     */
    override fun createObserver() {
        mViewModel.reportBean.observe(this) {
            reportBean = it
            mDataBinding.bean = reportBean
            EventBus.getDefault()
                .post(TrainingFinishEvent(reportBean!!.productId.toString(), true))
            initView()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvStartPlan.id -> {
                // Taps before a report is loaded are ignored.
                val bean = reportBean ?: return
                if (bean.recommendPlan.learnStatus == 1) {
                    // learnStatus 1 opens the main activity with "1"; any other status opens the
                    // plan screen for the recommended plan's id.
                    RouterConstant.RouterMainActivity().go(this, "1")
                } else {
                    RouterConstant.RouterCoursePlanActivity().go(mContext, bean.recommendPlan.id)
                }
            }
            mDataBinding.tvReStartTest.id -> {
                //重新开始测试
                if(equipId != null && equipType != null){
                    RouterConstant.PowerTestEnterActivity().go(this, equipId!!, equipType!!)
                }
            }
        }
    }

    /**
     * Shows the QR image so it is included in the capture, waits 200ms on the main thread so it
     * gets drawn, captures and shares, then hides it. If the capture returns null, the QR image
     * stays visible.
     */
    private fun saveImg() {
        lifecycleScope.launch {
            mDataBinding.ivQr.visibility = View.VISIBLE
            val bitMap = async(Dispatchers.Main) {
                delay(200)
                getScrollScreenShot(mDataBinding.clScreenShot)
            }.await()
            bitMap?.let {
                ShareUtil.imageShare(this@PowerTestReportActivity, it)
                mDataBinding.ivQr.visibility = View.GONE
            }
        }
    }

    /**
     * Draws the container's full height, not just the visible screen part, into an RGB_565 bitmap,
     * which has no alpha. It returns null when the height is 0 or any exception is thrown, such as
     * createBitmap rejecting a zero width.
     */
    fun getScrollScreenShot(clView: ConstraintLayout): Bitmap? {
        try {
            val h = clView.height
            if (h > 0) {
                val bitmap = Bitmap.createBitmap(clView.width, h, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                clView.draw(canvas) // 执行
                return bitmap
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same back behaviour as the toolbar back icon.
     */
    override fun onBackPressed() {
        if (from == 0) {
            SuperApp.getActivities().forEach {
                if (it is PowerTestEnterActivity || it is PowerTestReportActivity) {
                    it.finish()
                }
            }
        }
        finish()
    }

}
