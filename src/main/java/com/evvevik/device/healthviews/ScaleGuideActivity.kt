/*
 * Shows a three-page scale guide in a ViewPager2 with a row of dot indicators. Selecting a page
 * recolours the dots, and on the last page a next button replaces the dot row. Tapping that button
 * opens ScaleUserDataActivity with this screen's modelId and communicationProtocol extras under
 * request code 420. Any result from it is passed back, and this screen then closes.
 */
package com.evvevik.device.healthviews

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.evvevik.device.R
import com.evvevik.device.adapter.GuideViewPager
import com.evvevik.device.bean.ScaleGuideBean
import com.evvevik.device.databinding.DActivityScaleGuideBinding
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import com.v.base.utils.goActivity

class ScaleGuideActivity :
    VBActivity<DActivityScaleGuideBinding, VBBlankViewModel>(),
    View.OnClickListener {
    private val vp2Adapter: GuideViewPager by lazy { GuideViewPager() }
    /**
     * There is one dot per guide page, so this count must match the length of the page list,
     * because selectDot indexes the array by page position.
     */
    private val dotViews: Array<TextView> by lazy { Array(3) { TextView(this) } }
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?,
    ) = super.toolBarTitle(
        "新手指南",
        Color.parseColor("#333333"),
        isShowBottomLine,
        resLeft,
    ) {
        onBackPressed()
    }

    override fun createObserver() {
    }

    override fun initData() {
        mDataBinding.setV(this)
        mDataBinding.vp2.adapter = vp2Adapter
        vp2Adapter.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Registered here and removed in onDestroy, so page changes drive selectDot for as long as
        // the screen exists.
        mDataBinding.vp2.registerOnPageChangeCallback(currentItemUpdater)
        val list = arrayListOf(
            ScaleGuideBean(
                "如何正确测量",
                "请将秤放在平整的地面上,并注意保持地面和秤表面干燥,以免滑倒。",
                R.mipmap.d_pic_guide_1
            ),
            ScaleGuideBean(
                "请光脚站上秤",
                "建议您赤脚上秤，即可检测出更多身体数据，赤脚上秤时脚底均匀覆盖电极片。",
                R.mipmap.d_pic_guide_2,
            ),
            ScaleGuideBean(
                "称重完成",
                "上秤站稳,请耐心等待测量数据完成",
                R.mipmap.d_pic_guide_3
            ),
        )
        vp2Adapter.setList(list)

        dotViews.forEach { tv ->
            tv.text = "."
            tv.textSize = 40f
            tv.paint.isFakeBoldText = true
            tv.setTextColor(0x334C5362)
            mDataBinding.linDot.addView(tv)
        }
    }

    /**
     * Holds the previously selected page, so selectDot can dim its dot; onPageSelected updates it
     * only after selectDot has run.
     */
    private var lastPosition: Int = 0
    private fun selectDot(position: Int) {
        val type = View.VISIBLE
        // With three dots, position 2 shows tvNext and hides linDot, while positions 0 and 1 do
        // the reverse.
        mDataBinding.tvNext.visibility = if (position == dotViews.size - 1) type else View.GONE
        mDataBinding.linDot.visibility = if (position == dotViews.size - 1) View.GONE else type
        // The old dot is dimmed before the new one is set, so when both positions are the same the
        // highlight colour wins.
        dotViews[lastPosition].setTextColor(0x334C5362)
        dotViews[position].setTextColor(Color.parseColor("#4C5362"))
    }

    override fun onClick(v: View) {
        when {
            v.id == mDataBinding.tvNext.id -> {
                // Missing keys fall back to "" and 0, but if the intent has no extras at all, both
                // values are null and are forwarded as null.
                val modelId = intent.extras?.getString("modelId", "")
                val communicationProtocol = intent.extras?.getInt("communicationProtocol", 0)
                goActivity(
                    ScaleUserDataActivity::class.java,
                    bundleOf(
                        "modelId" to modelId,
                        "communicationProtocol" to communicationProtocol
                    ),
                    420
                )
                tagClick("btn_experience_immediately")
            }
        }
    }

    /**
     * Every result, including a cancel, is relayed through setResult and closes the guide,
     * whatever the requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.vp2.unregisterOnPageChangeCallback(currentItemUpdater)
    }

    /**
     * Initialized when the activity is constructed, so it already exists when initData registers
     * it.
     */
    private val currentItemUpdater: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
                lastPosition = position
            }
        }
}
