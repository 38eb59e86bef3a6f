/*
 * Runs a one-time, three-step onboarding overlay on the home screen and records completion in MMKV
 * so it does not show again. create checks the stored flag and, if it is unset, starts
 * showTodayTargetGuide for the first step. After that, dispatchGuide and scrollToTargetY
 * alternate: each scrolls the next section into view and then highlights it. guideList,
 * guideAnchorList and guideScrollList are parallel lists read at the shared currentGuideIndex, so
 * their lengths and order must match. When the index runs past the end, touch is re-enabled, the
 * flag is saved, the page scrolls back to the top and onEnd runs.
 */
package com.evvevik.home.guide

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.home.databinding.HFragmentHomeBinding
import com.evvevik.home_export.bean.GuideDisableTouchEvent
import com.v.base.utils.vbDp2px2Int
import org.greenrobot.eventbus.EventBus

class GuideDispatcher constructor(
    private val mFragment: Fragment,
    private val mDataBinding: HFragmentHomeBinding,
    private val mContext: AppCompatActivity,
) {

    /**
     * Shared cursor into the three parallel lists; it advances on each dismiss, and the bottom
     * button can jump it to the last index.
     */
    private var currentGuideIndex: Int = 0
    private var onEnd: (() -> Unit)? = null

    /**
     * Entry i is drawn next to guideAnchorList[i]; the 32 passed to the third entry applies only
     * to that TopLineGuide.
     */
    private val guideList: ArrayList<Component> = arrayListOf(
        BottomLineGuide("每天一个小目标，每月会有大变化"),
        BottomLineGuide("告别单一运动，多运动模式&课程随心配"),
        TopLineGuide("燃爆运动氛围！\n最火王牌课程，助你健身事半功倍", 32)
    )

    /**
     * These are the views that get highlighted; the list is built on first access.
     */
    private val guideAnchorList: ArrayList<View> by lazy {
        arrayListOf(
            mDataBinding.levelHeaderViewPager,
            mDataBinding.layoutKingkong,
            mDataBinding.includeIpCourse.recyclerView
        )
    }

    /**
     * The top of each view here sets the scroll target; the third entry is the include's root
     * rather than the highlighted RecyclerView.
     */
    private val guideScrollList: ArrayList<View> by lazy {
        arrayListOf(
            mDataBinding.levelHeaderViewPager,
            mDataBinding.layoutKingkong,
            mDataBinding.includeIpCourse.layoutRoot
        )
    }

    private var mmkvKey = "newHomeGuideMMKVKey"

    fun create(onEnd: () -> Unit) {
        this.onEnd = onEnd
        // A stored true means the guide already finished, so the callback runs at once and no
        // overlay is shown.
        if (mmkvGet(mmkvKey, false)) {
            this.onEnd?.invoke()
            return
        }

        showTodayTargetGuide()
    }

    private fun dispatchGuide() {
        // Finishing branch, reached once the index passes the last anchor, either normally or
        // after the skip button.
        if (currentGuideIndex >= guideAnchorList.size) {

            setDisableTouchEvent(false)

            mmkvSet(mmkvKey, true)
            mDataBinding.scrollView.smoothScrollTo(0, 0, 500)
            onEnd?.invoke()

            return
        }
        setDisableTouchEvent(true)

        val v = guideAnchorList[currentGuideIndex]
        val c = guideList[currentGuideIndex]
        // The callback receives false when the overlay is shown and true when it is dismissed, so
        // only a dismiss advances.
        showAutoGuideView(v, c) {
            if (it) {
                currentGuideIndex++
                scrollToTargetY()
            }
        }
    }

    /**
     * 介绍今日目标
     */
    private fun showTodayTargetGuide() {
        setDisableTouchEvent(true)

        // The first step waits 1500 ms before highlighting index 0 and does not scroll first.
        guideAnchorList[currentGuideIndex].postDelayed({
            val v = guideAnchorList[currentGuideIndex]
            val c = guideList[currentGuideIndex]
            showAutoGuideView(v, c) {
                if (it) {
                    setDisableTouchEvent(true)
                    currentGuideIndex++
                    mDataBinding.levelHeader.finishTwoLevel()
                    mDataBinding.levelHeader.postDelayed({
                        dispatchGuide()
                    }, 1500)
                }
            }
        }, 1500)
    }

    /**
     * 带动画的轮询滚动
     */
    private fun scrollToTargetY() {
        if (currentGuideIndex >= guideAnchorList.size) {
            dispatchGuide()
            return
        }

        setDisableTouchEvent(true)

        val newY = guideScrollList[currentGuideIndex].top
        // For example, with a scrollView height of 1000 and a section top of 1200, the view
        // scrolls to 1000 for the last step and to 900 otherwise.
        val offset = if (currentGuideIndex == guideList.size - 1) {
            (mDataBinding.scrollView.height * 0.2f).toInt()
        } else {
            (mDataBinding.scrollView.height * 0.3f).toInt()
        }
        mDataBinding.scrollView.smoothScrollTo(0, newY - offset, 300)
        // The 350 ms delay lets the 300 ms scroll settle before the highlight measures its target.
        mDataBinding.scrollView.postDelayed({
            dispatchGuide()
        }, 350)
    }

    private fun showAutoGuideView(
        targetView: View,
        guide: Component,
        onDismiss: (Boolean) -> Unit
    ) {
        var meritGuide: Guide? = null
        val builder = GuideBuilder()
        with(builder) {
            setTargetView(targetView)
                .setAlpha(180)
                .setHighTargetGraphStyle(0)
                .setHighTargetPaddingBottom(
                    if (currentGuideIndex == 0) {
                        (-28).vbDp2px2Int()
                    } else {
                        0
                    }
                )
                .setHighTargetCorner(18.vbDp2px2Int())
                .setAutoDismiss(false)
                .setEnterAnimationId(android.R.anim.fade_in)
                .setExitAnimationId(android.R.anim.fade_out)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    onDismiss.invoke(false)
                }

                override fun onDismiss() {
                    onDismiss.invoke(true)
                    meritGuide?.clear()
                    meritGuide = null
                }
            })
            addComponent(guide)
        }
        meritGuide = builder.createGuide()
        meritGuide?.show(mContext)

        // A second, transparent full-screen overlay holds the button; when it is dismissed, the
        // highlight is cleared and a dismiss is reported.
        showBottomGuideView {
            if (it) {
                onDismiss.invoke(true)
                meritGuide?.clear()
                meritGuide = null
            }
        }

        // Touch is released once both overlays have been requested.
        setDisableTouchEvent(false)
    }

    private fun showBottomGuideView(onDismiss: (Boolean) -> Unit) {
        // Without a fragment view, no button overlay appears.
        val bottomView = mFragment.view ?: return

        var meritGuide: Guide? = null
        val builder = GuideBuilder()
        with(builder) {
            setTargetView(bottomView)
                .setAlpha(0)
                .setAutoDismiss(false)
                .setFillScreen(true)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    onDismiss.invoke(false)
                }

                override fun onDismiss() {
                    onDismiss.invoke(true)
                    meritGuide?.clear()
                    meritGuide = null
                }
            })
            addComponent(
                BottomButtonGuide(
                    if (currentGuideIndex == guideList.size - 1) {
                        "好的"
                    } else {
                        "下一步"
                    }
                ) {
                    // 1 skips straight to the last guide
                    if (it == 1) {
                        // With three guides the index becomes 2; the caller's dismiss handler then
                        // increments it to 3, so the next check takes the finishing branch.
                        currentGuideIndex = guideList.size - 1
                    }
                    meritGuide?.clear()
                    meritGuide = null
                    onDismiss.invoke(true)
                }
            )
        }
        meritGuide = builder.createGuide()
        meritGuide?.show(mContext)
    }

    private fun setDisableTouchEvent(disable: Boolean) {
        // Posted on the default bus: true asks listeners to block touch, false releases it.
        EventBus.getDefault().post(GuideDisableTouchEvent(disable))
    }

}
