/*
 * Shows a collapsible ranking panel whose ViewPager2 holds one or two ranking list pages: a
 * consumption page (type 2) first, and a merit page (type 1) added later. The merit page is added
 * only when the view model first reports a merit course and then a device with
 * isElectromagneticControl equal to 1. The expanded or collapsed state lives as a string tag on
 * tvHandle ("0" expanded, "1" collapsed). Clicks, the side panel and the view model's mode all
 * change it through changeStatus, which notifies the activity or the parent panel and then
 * animates the panel between its measured open size and a fixed collapsed size.
 */
package com.evvevik.player

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evvevik.common.customview.BaseFragmentAdapter
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.bean.RankingBean
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingBinding
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSidePanelFragment
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGetFragment

/**
 * 类描述：视频播放详情 排行榜Fragment
 */

class VideoPlayerRankingFragment :
    VideoPlayerFragment<PFragmentVideoPlayerRankingBinding, VideoPlayViewModel>(),
    View.OnClickListener {

    companion object {
        const val ARG_EMBEDDED_IN_SIDE_PANEL = "embeddedInRecordedHrSidePanel"
    }

    private val TAG = "RankingFragment"
    /**
     * Collapsed size of layoutContent, 90 by 70 dp converted to pixels; changeAnimation uses it as
     * the collapsed end of the size animation.
     */
    private var rankViewHideW = 90.vbDp2px2Int()
    private var rankViewHideH = 70.vbDp2px2Int()

    /**
     * The open size stays 0 until setRankBean measures layoutContent; changeAnimation uses it as
     * the expanded end of the size animation.
     */
    private var rankViewOpenW = 0
    private var rankViewOpenH = 0

    /**
     * The adapter uses this list, so an index here is a pager position: index 0 is always the
     * consumption page and index 1 is the merit page once added. Every reader casts entries to
     * VideoPlayerRankingConsumeFragment.
     */
    private val fragments = mutableListOf<Fragment>()
    private var isMeritCourse = false

    /**
     * Reads the flag from the fragment arguments; missing arguments or a missing key give false.
     */
    private val embeddedInSidePanel: Boolean
        get() = arguments?.getBoolean(ARG_EMBEDDED_IN_SIDE_PANEL) ?: false

    /**
     * Needs the fragment to be attached to a VideoPlayerActivity, because context is cast to it;
     * courseType is 1 for LIVE_RECORD playback and 2 otherwise.
     */
    private val consumeFragment by lazy {
        val b = bundleOf(
            "courseId" to (context as VideoPlayerActivity).courseId,
            "type" to 2,//消耗
            "courseType" to if ((context as VideoPlayerActivity).playerEnum != TrainTypeEnum.LIVE_RECORD) 2 else 1
        )
        vbGetFragment(
            "consumeFragment",
            VideoPlayerRankingConsumeFragment::class.java,
            b
        ) as VideoPlayerRankingConsumeFragment
    }

    /**
     * Same arguments as the consumption page except type 1. The first device emission already
     * creates this fragment through setDeviceData, even when the page is never added to the pager.
     */
    private val meritFragment by lazy {
        val b = bundleOf(
            "courseId" to (context as VideoPlayerActivity).courseId,
            "type" to 1,//美功
            "courseType" to if ((context as VideoPlayerActivity).playerEnum != TrainTypeEnum.LIVE_RECORD) 2 else 1
        )
        vbGetFragment(
            "meritFragment",
            VideoPlayerRankingConsumeFragment::class.java,
            b
        ) as VideoPlayerRankingConsumeFragment
    }

    override fun initData() {
        mDataBinding.v = this
        // Only the consumption page exists at start; the merit page can be appended later in
        // createObserver.
        fragments.add(consumeFragment)

        mDataBinding.viewpager.apply {
            adapter = BaseFragmentAdapter(this@VideoPlayerRankingFragment, fragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the title icon in step with swipes: page 0 shows the consumption icon
                    // and any other page shows the merit icon.
                    mDataBinding.ivTitle.setImageResource(if (position == 0) R.mipmap.p_icon_consume else R.mipmap.p_icon_merit)
                }
            })
        }
        mDataBinding.layoutTitle.setOnClickListener(this)
        // The title is not clickable while the panel is expanded; changeAnimation makes it
        // clickable only when collapsed.
        mDataBinding.layoutTitle.isClickable = false
        mDataBinding.tvHandle.tag = "0" //打开
        if (embeddedInSidePanel) {
            applyEmbeddedInSidePanelLayout()
        }
    }

    /** 面板内切换展开/收起 */
    fun onCollapseFromSidePanel() {
        // Toggles the same way as a click, including the activity notification, because isClick is
        // true.
        val nextStatus = if (mDataBinding.tvHandle.tag == "1") "0" else "1"
        changeStatus(nextStatus, true)
    }

    /** 嵌入录播侧拉栏：去掉外边距并隐藏收起条 */
    private fun applyEmbeddedInSidePanelLayout() {
        (mDataBinding.flContent.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Each margin change is written back by reassigning layoutParams so the view applies
            // it; views whose params are not margin params are skipped.
            topMargin = 0
            bottomMargin = 0
            mDataBinding.flContent.layoutParams = this
        }
        (mDataBinding.layoutContent.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = 0
            mDataBinding.layoutContent.layoutParams = this
        }
        (mDataBinding.layoutTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = 0
            mDataBinding.layoutTitle.layoutParams = this
        }
        mDataBinding.tvHandle.visibility = View.GONE
    }

    override fun createObserver() {
        mViewModel.apply {
            videoPlayInit.observe(this@VideoPlayerRankingFragment) {
                // 判断是否是美功课程
                val playDetails = it.playDetails
                // Only a LiveAndLiveRecordDetailsBean with type 2 marks a merit course; nothing
                // here sets the flag back to false.
                if (playDetails is LiveAndLiveRecordDetailsBean) {
                    if (playDetails.type == 2) {
                        isMeritCourse = true
                    }
                }
            }

            deviceDetailBean.observe(this@VideoPlayerRankingFragment) {
                //判断是否是电磁控可显示切换美功
                if (fragments.size == 1 && isMeritCourse && it.isElectromagneticControl == 1) {
                    fragments.add(meritFragment)
                    mDataBinding.viewpager.apply {
                        // A limit of 2 keeps both pages alive; the pager then jumps to the merit
                        // page and shows the switch button.
                        offscreenPageLimit = fragments.size
                        adapter?.notifyDataSetChanged()
                        setCurrentItem(1)
                    }
                    mDataBinding.ivTitle.setImageResource(R.mipmap.p_icon_merit)
                    mDataBinding.tvExchange.visibility = View.VISIBLE
                }
                // 更新设备数据
                consumeFragment.setDeviceData(it.parentId, it.id)
                // Every emission passes the device ids to both pages.
                meritFragment.setDeviceData(it.parentId, it.id)
            }

            // 模式变化时同步排行榜展开/收起状态
            mode.observe(this@VideoPlayerRankingFragment) {
                val status = mViewModel.mode.value
                // Only changes the state when mode differs from the current tag. For example, mode
                // 1 while expanded (tag "0") collapses the panel. isClick is false, so the
                // activity is not notified back.
                if (status == null || status != getStatus()) {
                    changeStatus((it).toString(), false)
                }
            }
        }
    }

    /**
     * 设置总人数
     */
    fun setRankBean(rankBean: RankingBean) {
        // The same total fills both the compact header and the expanded label.
        mDataBinding.tvPeople.text = "(" + rankBean.total + ")"
        mDataBinding.tvTotalNum.text = "累计" + rankBean.total + "人"
        mDataBinding.tvRank.text =
            (if ((rankBean.rankBO?.rank ?: 1) > 50) "50+" else rankBean.rankBO?.rank ?: 1).toString()
        // Waits 200 ms so layoutContent has been laid out, then records its expanded size. Once
        // both values are non-zero they are never measured again.
        mDataBinding.layoutContent.postDelayed({
            if (rankViewOpenW == 0 || rankViewOpenH == 0) {
                rankViewOpenW = mDataBinding.layoutContent.width
                rankViewOpenH = mDataBinding.layoutContent.height
            }
        }, 200)
    }

    /**
     * 设置我的排名
     */
    fun setMyRankBean(type: Int, rankBean: RankingBean.RankBO) {
        // Updates the rank only if the visible page has the same type; a consumption update (type
        // 2) is ignored while the merit page (type 1) is showing.
        val fragment = fragments[mDataBinding.viewpager.currentItem]
        if ((fragment as VideoPlayerRankingConsumeFragment).type == type) {
            mDataBinding.tvRank.text = if (rankBean.rank > 50) "50+" else rankBean.rank.toString()
        }
    }

    /**
     * 退出页面
     */
    fun finishView() {
        // Stops the timer of every page currently in the pager.
        fragments.forEach {
            (it as VideoPlayerRankingConsumeFragment).stopTimer()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Any of these three views toggles between expanded and collapsed.
            mDataBinding.tvHandleExpand.id, mDataBinding.layoutTitle.id, mDataBinding.tvHandle.id -> {//打开/关闭列表
                val nextStatus = if (mDataBinding.tvHandle.tag == "1") "0" else "1"
                changeStatus(nextStatus, true)
            }
            mDataBinding.tvExchange.id -> {//切换列表
                // Flips between pages 0 and 1, then refreshes the icon and the rank from the page
                // now showing.
                mDataBinding.viewpager.setCurrentItem(if (mDataBinding.viewpager.currentItem == 0) 1 else 0)
                mDataBinding.ivTitle.setImageResource(if (mDataBinding.viewpager.currentItem == 0) R.mipmap.p_icon_consume else R.mipmap.p_icon_merit)
                mDataBinding.tvRank.text =
                    ((fragments[mDataBinding.viewpager.currentItem] as VideoPlayerRankingConsumeFragment).myRank.let {
                        if (it > 50) "50+" else it.toString()
                    })
            }
            mDataBinding.ivTop.id -> {//置顶
                (fragments[mDataBinding.viewpager.currentItem] as VideoPlayerRankingConsumeFragment).scrollTop()
            }
        }
    }

    /**
     * 设置是否显示置顶图标
     * @param isShow
     */
    fun isShowTopIcon(isShow : Boolean){
        mDataBinding.ivTop.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 0展开 1收起
     */
    fun getStatus(): Int {
        // Parses the tag, which changeStatus and initData keep as "0" or "1".
        return mDataBinding.tvHandle.tag.toString().toInt()
    }

    fun getCurrentSelectType(): Int {
        return (fragments[mDataBinding.viewpager.currentItem] as VideoPlayerRankingConsumeFragment).type
    }

    /**
     * 改变当前状态
     * @param status 改变的状态 0展开 1收起
     * @param isClick 是否点击操作的触发因素
     */
    private fun changeStatus(status: String, isClick: Boolean) {
        // The tag is written first, so the notifications and changeAnimation all read the new
        // state.
        mDataBinding.tvHandle.tag = status
        if (isClick) {
            (mContext as VideoPlayerActivity).rankStatus(mDataBinding.tvHandle.tag == "0")
        }
        notifyEmbeddedSidePanelHeaderVisibility()
        changeAnimation()
    }

    /** 嵌入录播侧栏时通知父面板排行榜展开/收起状态 */
    private fun notifyEmbeddedSidePanelHeaderVisibility() {
        if (!embeddedInSidePanel) return
        // Only a parent of this exact type is told; any other parent is skipped.
        val sidePanel = parentFragment as? RecordedCourseHeartRateSidePanelFragment ?: return
        sidePanel.onRankingPanelCollapsed(getStatus() == 1)
    }

    private fun changeAnimation() {
        // The top button is shown only when expanding and the list's firstPosition is past 6.
        val toHide = mDataBinding.tvHandle.tag == "1"
        //展开
        mDataBinding.ivTop.visibility =
            if (!toHide && (fragments[mDataBinding.viewpager.currentItem] as VideoPlayerRankingConsumeFragment).firstPosition > 6) View.VISIBLE else View.GONE
        mDataBinding.layoutTitle.isClickable = toHide

        // When collapsing, the size runs from the measured open size down to the fixed 90x70 dp;
        // when expanding, it runs the other way.
        val startW = if (toHide) rankViewOpenW else rankViewHideW
        val endW = if (toHide) rankViewHideW else rankViewOpenW
        val startH = if (toHide) rankViewOpenH else rankViewHideH
        val endH = if (toHide) rankViewHideH else rankViewOpenH

        val animatorSet = AnimatorSet()
        // 动画集合：包含透明度、宽高与旋转
        val tranW =
            ValueAnimator.ofInt(startW, endW)
                .apply {
                    addUpdateListener {
                        // Width and height are changed in place on the existing layoutParams, so
                        // requestLayout is needed for each animated frame to take effect.
                        mDataBinding.layoutContent.layoutParams.apply {
                            this.width = it.animatedValue as Int
                            mDataBinding.layoutContent.requestLayout()
                        }
                    }
                }
        val tranH =
            ObjectAnimator.ofInt(startH, endH)
                .apply {
                    addUpdateListener {
                        mDataBinding.layoutContent.layoutParams.apply {
                            this.height = it.animatedValue as Int
                            mDataBinding.layoutContent.requestLayout()
                        }
                    }
                }
        val alpha1 =
            if (toHide) 1f else 0f  //展开/收起
        val alpha2 =
            if (toHide) 0f else 1f
        val anim1: ObjectAnimator = ObjectAnimator.ofFloat(
            mDataBinding.layoutContent,
            "alpha", alpha1, alpha2
        )   //展开/收起列表
        val anim2: ObjectAnimator = ObjectAnimator.ofFloat(
            mDataBinding.layoutTitle,
            "alpha", 1 - alpha1, 1 - alpha2
        )             //展开/收起icon
        val animEnd = ObjectAnimator.ofFloat(
            mDataBinding.tvHandle,
            "rotation", if (toHide) 0f else 180f, if (toHide) 180f else 0f
        )  //展开/收起icon箭头
        animatorSet.playTogether(anim1, anim2, tranW, tranH, animEnd)
        // All five animators start together and run for 350 ms.
        animatorSet.setDuration(350).start()
    }

    /**
     * 获取数据
     */
    fun getData(type: Int): Double {
        // Type 2 returns kcal from incrementData, or 0.0 when there is none; any other type
        // returns sumMerit.
        return if (type == 2) {//消耗
            mViewModel.incrementData.value?.mKcal?.toDouble() ?: 0.0
        } else {//美功
            mViewModel.sumMerit.value?.let {
                // Merit is capped at 100: 130 gives 100.0 and 42.5 gives 42.5; a null sumMerit
                // gives 0.0.
                return if (it >= 100) 100.0 else it
            } ?: 0.0
        }
    }


}
