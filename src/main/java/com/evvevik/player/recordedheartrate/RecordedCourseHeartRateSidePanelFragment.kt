/*
 * Side panel that hosts a ranking child and a barrage child in one container and switches between
 * them with two tabs. initData attaches both children with the barrage hidden, wires the clicks
 * and selects RANK, then after a post syncs to the ranking's collapsed status. When the ranking
 * collapses, the heart area is hidden and the ranking is forced visible, but sideTab is left
 * unchanged, so expanding again restores the remembered tab. sideTab is the shared choice read by
 * selectSideTab and by the hide/show helpers.
 */
package com.evvevik.player.recordedheartrate

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.player.VideoPlayerFragment
import com.evvevik.player.VideoPlayerRankingFragment
import com.evvevik.player.databinding.PFragmentRecordedHrSidePanelBinding
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.utils.vbGetFragment
import kotlin.math.abs

/**
 * 排名 / 弹幕两个 Tab 切换同一内容宿主；排名收起时隐藏心率区域。
 */
class RecordedCourseHeartRateSidePanelFragment : VideoPlayerFragment<PFragmentRecordedHrSidePanelBinding, VideoPlayViewModel>() {

    private enum class SideTab { RANK, BARRAGE }

    private var sideTab: SideTab = SideTab.RANK

    /**
     * Looked up by tag through vbGetFragment on first access, with a flag argument marking it as
     * embedded in this panel.
     */
    private val rankingFragment: VideoPlayerRankingFragment by lazy {
        vbGetFragment(
            TAG_RANKING,
            VideoPlayerRankingFragment::class.java,
            bundleOf("embeddedInRecordedHrSidePanel" to true),
        ) as VideoPlayerRankingFragment
    }

    private val barrageFragment: RecordedCourseHeartRateBarrageFragment by lazy {
        vbGetFragment(TAG_BARRAGE, RecordedCourseHeartRateBarrageFragment::class.java) as RecordedCourseHeartRateBarrageFragment
    }

    override fun initData() {
        // The add is skipped when the child is already attached, which avoids a second add.
        if (!rankingFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(mDataBinding.contentHost.id, rankingFragment, TAG_RANKING)
                .commitNowAllowingStateLoss()
        }
        // Added hidden so that only the ranking shows at first.
        if (!barrageFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(mDataBinding.contentHost.id, barrageFragment, TAG_BARRAGE)
                .hide(barrageFragment)
                .commitNowAllowingStateLoss()
        }
        mDataBinding.tvTabRank.setOnClickListener { selectSideTab(SideTab.RANK) }
        mDataBinding.tvTabBarrage.setOnClickListener { selectSideTab(SideTab.BARRAGE) }
        mDataBinding.btnCollapseSidePanel.setOnClickListener {
            // Collapsing is delegated to the ranking fragment.
            if (!rankingFragment.isAdded) return@setOnClickListener
            rankingFragment.onCollapseFromSidePanel()
        }
        selectSideTab(SideTab.RANK)
        // Deferred through post. A getStatus() of 1 is treated as collapsed.
        mDataBinding.contentHost.post {
            if (rankingFragment.isAdded) {
                onRankingPanelCollapsed(rankingFragment.getStatus() == 1)
            }
        }
    }

    fun onRankingPanelCollapsed(collapsed: Boolean) {
        if (!isAdded) return
        // The heart area is toggled before the child checks, so it changes even if a child is not
        // attached.
        mDataBinding.layoutHeart.visibility = if (collapsed) View.GONE else View.VISIBLE
        if (!rankingFragment.isAdded || !barrageFragment.isAdded) return
        // When collapsed, the ranking is shown whatever sideTab holds; when expanded, the stored
        // tab is reapplied.
        if (collapsed) {
            childFragmentManager.beginTransaction()
                .show(rankingFragment)
                .hide(barrageFragment)
                .commitNowAllowingStateLoss()
        } else {
            selectSideTab(sideTab)
        }
    }

    private fun selectSideTab(tab: SideTab) {
        // The tab is recorded and styled even when the children are not attached and no
        // transaction runs.
        sideTab = tab
        val rankOn = tab == SideTab.RANK
        styleSideTab(mDataBinding.tvTabRank, rankOn)
        styleSideTab(mDataBinding.tvTabBarrage, !rankOn)
        // The indicator move is posted so that it reads tab positions after layout.
        mDataBinding.layoutSideTabTrack.post { updateSideTabIndicator(rankOn) }
        if (!rankingFragment.isAdded || !barrageFragment.isAdded) return
        childFragmentManager.beginTransaction().apply {
            if (rankOn) {
                show(rankingFragment)
                hide(barrageFragment)
            } else {
                hide(rankingFragment)
                show(barrageFragment)
            }
        }.commitNowAllowingStateLoss()
    }

    private fun updateSideTabIndicator(rankOn: Boolean) {
        val indicator = mDataBinding.viewTabRankIndicator
        val barrageTab = mDataBinding.tvTabBarrage
        // Before the barrage tab is laid out, its left edge is not usable, so the indicator is not
        // moved.
        if (!barrageTab.isLaidOut) return
        // For example, if the barrage tab's left is 120 and the indicator's left is 20, the target
        // is 100; RANK always returns to 0.
        val target = if (rankOn) 0f else (barrageTab.left - indicator.left).toFloat()
        val start = indicator.translationX
        // Already in place: snap without animating
        if (abs(start - target) < 0.5f) {
            indicator.translationX = target
            return
        }
        // Animates over 200 ms from the current translation toward the target.
        val animator = ValueAnimator.ofFloat(start, target)
        animator.duration = 200
        animator.addUpdateListener { indicator.translationX = it.animatedValue as Float }
        animator.start()
    }

    private fun styleSideTab(view: TextView, on: Boolean) {
        // Both tabs use the same white colour, so only fake bold marks the selected one.
        view.setTextColor(0xFFFFFFFF.toInt())
        view.paint.isFakeBoldText = on
    }

    fun receiveSocketBarrage(message: SocketLiveBarrageBean.BulletMessage) {
        if (barrageFragment.isAdded) {
            barrageFragment.receiveSocketBarrage(message)
        }
    }

    fun finishSidePanel() {
        if (rankingFragment.isAdded) rankingFragment.finishView()
    }

    /**
     * Returns 0 while the ranking fragment is not attached.
     */
    fun rankingStatus(): Int = if (rankingFragment.isAdded) rankingFragment.getStatus() else 0

    fun isBarrageVisible(): Boolean = barrageFragment.isAdded && barrageFragment.isVisible

    fun hideBarrageIfNeeded() {
        // Does nothing when detached or when the stored tab already matches.
        if (!isAdded || sideTab == SideTab.RANK) return
        selectSideTab(SideTab.RANK)
    }

    fun showBarrageIfNeeded() {
        if (!isAdded || sideTab == SideTab.BARRAGE) return
        selectSideTab(SideTab.BARRAGE)
    }

    companion object {
        const val TAG = "RecordedHrSidePanel"
        private const val TAG_RANKING = "RecordedHrRankingHost"
        private const val TAG_BARRAGE = "RecordedHrBarrageHost"

        fun newInstance(): RecordedCourseHeartRateSidePanelFragment =
            RecordedCourseHeartRateSidePanelFragment()
    }
}
