/*
 * Shows a body-fat scale health report. initData takes a scale id from the intent extras and asks
 * the view model to load the report. The observer on scaleUserInfoBean then fills the score,
 * weight and body-age texts, caches the bean, builds the body-type strip and loads the grid
 * adapter. Grid items and the detail button open HealthReportDetailActivity with the current bean.
 * The toolbar share button turns the cached bean into JSON and hands it to FlutterMiddleware.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.evvevik.common.RouterConstant
import com.evvevik.device.R
import com.evvevik.device.adapter.HealthReportAdapter
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DActivityHealthReportBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGetColor
import com.v.base.utils.vbGrid

/**
 * 健康报告界面
 */
class HealthReportActivity :
    VBActivity<DActivityHealthReportBinding, FatScaleViewModel>(),
    View.OnClickListener {
    /**
     * Latest bean seen by the observer, kept for the share action; it stays null until the first
     * report arrives.
     */
    var scaleUserInfoBean: ScaleUserInfoBean? = null
    /**
     * Ignores the requested values and always uses the dark header color with light status-bar
     * icons.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#4C5362", false, navigationBarColor)
    }

    /**
     * Lazy, so the RecyclerView is set up on first use, which is the first observer emission: a
     * 3-column grid with 1-unit dividers and no divider after the last row.
     */
    private val mAdapter: HealthReportAdapter? by lazy {
        mDataBinding.rvInfo.vbDivider {
            setDivider(1)
            setColor(vbGetColor(R.color.base_line))
            setEndVisible(false)
        }.vbGrid(
            HealthReportAdapter(),
            3
        ).apply {
            // The tapped item's id is passed to the detail screen under the key "select_Position",
            // together with the view model's current bean.
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                tagClick(
                    "btn_equipment_health_scale_fat_data",
                    hashMapOf(
                        "fat_id" to item.id,
                        "fat_name" to item.name
                    )
                )
                goActivity(
                    HealthReportDetailActivity::class.java,
                    bundleOf(
                        "select_Position" to item.id,
                        "BEAN" to mViewModel.scaleUserInfoBean.value
                    )
                )
            }
        }
    }

    override fun createObserver() {
        mViewModel.scaleUserInfoBean.observe(this) {
            mDataBinding.bean = it
            mDataBinding.tvBodyScore.text =
                if (it.score == 0) "--" else it.score.toString()
            // weight is a string, so only the exact text "0" is shown as "--".
            mDataBinding.tvWeigh.text =
                if (it.weight == "0") "--" else it.weight
            mDataBinding.tvBodyAge.text =
                if (it.bodyAge == 0) "--" else it.bodyAge.toString()
            scaleUserInfoBean=it
            initBodyTypeView(it)
            // setList replaces the grid contents on each emission.
            mAdapter?.setList(it.standardInfoList)
        }
    }

    override fun initData() {
        // Binds this activity into the layout so its views can route clicks to onClick.
        mDataBinding.v = this
        intent.extras?.apply {
            // With no "bodyFatScaleId" extra no request is made and the screen keeps its empty
            // state.
            getString("bodyFatScaleId")?.let {
                mViewModel.getDeviceHealReport(it)
            }
        }
        mTitleBar.setToolbarColor(Color.parseColor("#4C5362"))
        mTitleBar.setRight(R.mipmap.icon_video_share) {
            //埋点：设备-健康体脂秤-系列（设备名称）-健康报告-分享
            tagClick("btn_equipment_health_scale_device_name_report_share")
            // Serializes whatever bean the observer cached last.
            val json = Gson().toJson(scaleUserInfoBean)
            FlutterMiddleware.startScaleDataShare(this@HealthReportActivity, json)
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the passed arguments: fixed title, white text, no bottom line and a white back
        // icon that calls onBackPressed.
        return super.toolBarTitle("健康报告", Color.WHITE, false, R.mipmap.icon_back_left_white) {
            onBackPressed()
        }
    }

    private fun initBodyTypeView(bean: ScaleUserInfoBean) {
        // Uses the type whose code matches bodyTypeCode and falls back to the first entry; with an
        // empty list nothing below runs.
        var bodyTypeInfo = bean.bodyTypeList.firstOrNull { item ->
            bean.bodyTypeCode == item.code
        }
        if (bodyTypeInfo == null && bean.bodyTypeList.isNotEmpty()) {
            bodyTypeInfo = bean.bodyTypeList[0]
        }
        bodyTypeInfo?.let { type ->
            //超过5种时只显示当前体型附近的5种
            var bodyTypes = bean.bodyTypeList
            // Keeps a window of 5 types around the current one. For 9 types: index 1 (position 2,
            // at most 3) gives indices 0–4; index 7 (position 8, at least 7) gives 4–8; index 4
            // gives subList(2, 7), so the current type sits in the middle.
            if (bean.bodyTypeList.size > 5) {
                val index = bean.bodyTypeList.lastIndexOf(type)
                bodyTypes = if (index+1 <= 3) {
                    bean.bodyTypeList.subList(0, 5)
                } else if ((index+1) >= (bean.bodyTypeList.size - 2)) {
                    bean.bodyTypeList.subList(bean.bodyTypeList.size - 5, bean.bodyTypeList.size)
                } else {
                    bean.bodyTypeList.subList(index - 2, index + 3)
                }
            }
            // Appends one TextView per shown type to llAddType. Each view's width is the strip's
            // current width split evenly.
            bodyTypes.forEachIndexed { _, bodyType ->
                TextView(this@HealthReportActivity).apply {
                    setTextColor(
                        if (bodyType!!.name == bean.bodyTypeName) Color.WHITE else ContextCompat.getColor(
                            this@HealthReportActivity, R.color.gray_999
                        )
                    )
                    text = bodyType.name
                    width = mDataBinding.llAddType.width / bodyTypes.size
                    textSize = 11f
                    gravity = Gravity.CENTER
                    mDataBinding.llAddType.addView(this)
                }
            }
            //移动进度标识
            if (bean.bodyTypeName.isEmpty()) {
                mDataBinding.ivProgressIndicator.visibility = View.GONE
            } else {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Centers the indicator under the type's cell. Example: strip 500, 5 types, index
                // 2, indicator 20 gives 100*2 + 50 - 10 = 240.
                params.leftMargin =
                    (mDataBinding.llAddType.width / bodyTypes.size) * bodyTypes.lastIndexOf(type) +
                            (mDataBinding.llAddType.width / bodyTypes.size / 2) - mDataBinding.ivProgressIndicator.width / 2
                mDataBinding.ivProgressIndicator.layoutParams = params
            }
            //移动体型标识
            val topParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Same centering formula for the top indicator, applied even when bodyTypeName is
            // empty.
            topParams.leftMargin =
                (mDataBinding.llAddType.width / bodyTypes.size) * bodyTypes.lastIndexOf(type) +
                        (mDataBinding.llAddType.width / bodyTypes.size / 2) - mDataBinding.ivTypeIndicator.width / 2
            mDataBinding.ivTypeIndicator.layoutParams = topParams
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvLookDetail.id -> {
                //埋点：设备-健康体脂秤-系列（设备名称）-健康报告
                tagClick("btn_equipment_health_scale_device_name_report")
                goActivity(
                    HealthReportDetailActivity::class.java,
                    bundleOf(
                        "BEAN" to mViewModel.scaleUserInfoBean.value
                    )
                )
            }
            mDataBinding.tvFeedback.id -> {
                RouterConstant.RouterFeedBackActivity().go(this)
            }
        }
    }
}
