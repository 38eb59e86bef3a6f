/*
 * Drives the information overlay of the course player. When videoPlayInit arrives, the course plan
 * is turned into time-keyed maps of sections and links plus one pager page per section. Each
 * once-per-second progress tick then finds the current section and link, moves passed entries into
 * the finished maps, accumulates fat-burn props and flames, and may push lesson-plan device
 * control through videoPlayerListener. LiveData observers set the flags that gate that push and
 * decide how playback starts: merit course, slope control and auto control. In recorded heart-rate
 * playback, an activity-scoped session view model decides through its selected mode and active
 * source whether lesson-plan or PID control applies. Background music muting, periodic challenge
 * time reports, the merit dialog, guides and animations also hang off this fragment.
 */
package com.evvevik.player

import com.evvevik.player.listener.deviceIsConnected
import com.evvevik.player.listener.aliPlayerView
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceTrainBO
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.vipPass
import com.evvevik.common.utils.visible
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.player.adapter.SportsDataAdapter
import com.evvevik.player.bean.AliPlayerUrlBean
import com.evvevik.player.bean.CoursePlanBean.CourseCataloguePOS
import com.evvevik.player.bean.CoursePlanBean.CourseCataloguePOS.CourseLink
import com.evvevik.player.bean.FatBurnBean
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.bean.MusicDetailsBean
import com.evvevik.player.bean.PlayerTimeBean
import com.evvevik.player.bean.SeiBean
import com.evvevik.player.bean.VideoDetailsBean
import com.evvevik.player.databinding.PFragmentVideoPlayerInfoBinding
import com.evvevik.player.dialog.ChallengeDialog
import com.evvevik.player.dialog.LiveDescDialog
import com.evvevik.player.dialog.MeritFullDialog
import com.evvevik.player.dialog.MusicSelectDialog
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSessionViewModel
import com.evvevik.player.recordedheartrate.RecordedSmartControlActiveSource
import com.evvevik.player.recordedheartrate.RecordedSmartControlPolicy
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode
import com.evvevik.player.utils.FatBurnDataDeal
import com.evvevik.player.utils.LessonPlanTimeline
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.formattedTime
import com.evvevik.player.utils.getPlayerSpeed
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.player.views.PlayerFireGuide
import com.evvevik.player.views.ScrollOffsetTransformer
import com.tencent.mmkv.MMKV
import com.v.base.utils.vbConfig
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbFormatDecimal
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbToJson
import com.v.log.util.log
import com.v.log.util.logI
import com.v.log.util.logSave

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * Implements View.OnClickListener; initData hands this instance to the binding as its v variable,
 * and onClick dispatches on the clicked view's id.
 */
class VideoPlayerInfoFragment : VideoPlayerFragment<PFragmentVideoPlayerInfoBinding, VideoPlayViewModel>(),
    View.OnClickListener {
    private val TAG = "VideoPlayer"
    /**
     * Holds one page per top-level section, in plan order, so a section's position field is also
     * its pager index and its index here; selectViewPage and onPageSelected index this list
     * directly.
     */
    private val fragmentsProgress: ArrayList<VideoPlayerInfoParagraphFragment> = arrayListOf()
    /**
     * Holds sections not yet entered, keyed by beginTime as a string, in plan order.
     * onPlayerProgressCurrent removes entries as playback reaches or passes them, so this map
     * shrinks during playback.
     */
    private val parentMap: LinkedHashMap<String, CourseCataloguePOS> = linkedMapOf()
    /**
     * Holds sections already entered or passed. A key present here stops that section from being
     * handled again, even if a later tick finds it current once more.
     */
    private val parentFinishMap = linkedMapOf<String, CourseCataloguePOS>()
    /**
     * Holds every link in plan order and is never shrunk; each link's position equals its index
     * here, which the five-second warning uses to find the next link.
     */
    private val childList: ArrayList<CourseLink> = arrayListOf()
    /**
     * Holds links not yet entered, keyed by beginTime string. It shrinks as playback moves on, so
     * the flame check when a link ends only sees links that are still ahead.
     */
    private val childMap: LinkedHashMap<String, CourseLink> = linkedMapOf()

    // 其他课程联动映射：key 是原始课程的 linkId
    private val childMapShineUpon: LinkedHashMap<String, CourseLink> = linkedMapOf()
    /**
     * Holds links already entered, including the current one, because a link is added here the
     * moment it becomes current; getLittleDeviceKcal relies on that.
     */
    private var childFinishMap = linkedMapOf<String, CourseLink>()
    /**
     * Becomes true as soon as any link has a nonzero adviseNum (equipment "2") or slopeNum (all
     * other equipment). It is reset at each videoPlayInit before the scan and passed on to the
     * adapter.
     */
    var isControlSlope = false
    /**
     * Set to true for live details of type 2 and for music plans, and false for on-demand video.
     * It gates auto control, the merit dialog and the fire animation on section pages.
     */
    private var isMeritCourse = false
    /**
     * Outside recorded playback, this flag starts as electromagnetic control AND merit course and
     * is later overwritten by isAutoControl LiveData values 0 or 1. In recorded playback it is
     * true unless the selected mode is OFF.
     */
    private var isAutoControl = false
    /**
     * Holds wall-clock millis set when challenge playback starts and is sent with every time
     * report. It stays 0 if neither challenge start path ran.
     */
    var mStartTime: Long = 0

    // 是否是体验课程
    var isExperience = false

    // 是否已展示过合规弹框
    private var isMeritTipDialogInit = false

    // 当前子课程
    var childBean: CourseLink? = null

    // 总课程
    var parentBean: CourseCataloguePOS? = null

    // 父课程结束时间
    private var parentEndTime = 0L

    // 是否是会员课程
    var isVipCourse = false

    /**
     * Built only once sportsDataBean delivers configs. Every use goes through ?. because observers
     * and progress ticks can arrive before it exists.
     */
    private var mAdapter: SportsDataAdapter? = null

    // 数据上报
    private var mDispose: Disposable? = null

    // 补偿时间
    private var seiDiffTime: Long = 0

    // 缩放动画
    private var mScaleAnimation: Animation? = null

    // 移动动画
    private var mTranslateAnimation: Animation? = null

    // 管理组合动画
    private var mAnimationSet: AnimationSet? = null

    // 当前速度
    private var mCurrentPlaySpeed: Float = 0f

    // 是否展示音乐播放器
    private var isShowMusicPlayer = false

    // 当前页面是否在前台
    private var isShowFragment = false

    // 音乐列表选择弹框
    private val musicSelectDialog: MusicSelectDialog by lazy {
        // Choosing an item plays its url on the background player. Each time the dialog is shown
        // it reloads from the player's current url list, so it matches what initMusic set.
        MusicSelectDialog(mContext as Context)
            .setClickListener { mDataBinding.musicPlayer.player(it.url) }
            .setShowListener {
                musicSelectDialog.setData(mDataBinding.musicPlayer.playerUrlList).refreshData()
            }
    }
    /**
     * Stores the user's own mute choice. The mute actually applied is this flag OR the
     * protection-voice duck, so either one can silence music without erasing the other.
     */
    private var musicMutedByUserSetting = false
    /**
     * Kept apart from the user setting so that lifting the duck restores exactly what the user
     * chose.
     */
    private var isBackgroundMusicDuckedForProtectionVoice = false

    // 是否点亮着长亮火
    private var isInvalidate = false

    // 合规弹框
    private val meritTipDialog: MeritFullDialog by lazy {
        // Built lazily, so it reads the activity's EQUIPMENT_ID and the playerEnum at first use
        // rather than at construction. It cannot be cancelled, and its click listener only calls
        // playerStart.
        MeritFullDialog(
            mContext as Context,
            this::class.java.name,
            (mContext as VideoPlayerActivity).EQUIPMENT_ID,
            videoPlayerListener.aliPlayerView.playerEnum
        )
            .setCanceled(false)
            .setClickListener { _, _ ->
                playerStart()
            }
    }

    // 是否是视频挑战
    private val isVideoChallenge: Boolean? by lazy { arguments?.getBoolean("status_challenge", false) }

    // 上次播放进度(秒)
    private var currentSecond: Long = -1

    // 燃脂
    private val fatBurn: FatBurnDataDeal by lazy {
        // Gathers one burn prop per tick for the current link, tracks fireNum and mIsFinished, and
        // is saved under each link's id when that link ends.
        FatBurnDataDeal()
    }

    /**
     * Holds the latest device training sample from deviceTrainBean. While it is null, no burn prop
     * is added, in either the per-second path or the padding path.
     */
    private var deivceData: DeviceTrainBO? = null

    /**
     * 火的数量
     */
    private var flameTotalCount = 0

    // 滑动偏移计算
    private val otherOffset: Int
            by lazy {
                // Gives the page-transformer offset for every page except the last: screen width
                // minus 12dp on each side. For example, on a 1080px screen at density 3 it is 1080
                // - 36 * 2 = 1008.
                ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12f) * 2
            }
    private val endOffset: Int
            by lazy {
                // Gives the offset for the last page: 35dp minus the status bar, minus 10dp, minus
                // the same inner width. For example, at density 3 with a 72px bar and a 1080px
                // screen it is 105 - 72 - 30 - 1008 = -1005.
                SizeUtils.dp2px(35f) - BarUtils.getStatusBarHeight() - SizeUtils.dp2px(10f) -
                        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12f) * 2)
            }

    /**
     * Lets refreshSportsData send the first challenge time report only once, on the first sample
     * with nonzero spm.
     */
    private var firstDo = true

    /**
     * Scoped to the activity, so the selected mode and active source seen here are the same ones
     * the host activity arbitrates.
     */
    private val recordedSessionViewModel: RecordedCourseHeartRateSessionViewModel by activityViewModels()

    /**
     * Read from the activity on every access, so mContext must be a VideoPlayerActivity whenever
     * this runs.
     */
    private val isRecordedHeartRatePlayback: Boolean
        get() = (mContext as VideoPlayerActivity).isHeartRateControlRecordedPlayback()

    /**
     * Does nothing outside recorded playback. The mode is taken from the argument, else the
     * selected mode, else AI_HEART, and any mode other than OFF enables auto control. The adapter
     * is switched into recorded mode before the tips and the auto-control state are refreshed.
     */
    private fun syncRecordedSmartControlAutoControl(mode: RecordedSmartControlUserMode? = null) {
        if (!isRecordedHeartRatePlayback) return
        val userMode = mode
            ?: recordedSessionViewModel.selectedMode.value
            ?: RecordedSmartControlUserMode.AI_HEART
        val autoControl = userMode != RecordedSmartControlUserMode.OFF
        isAutoControl = autoControl
        mAdapter?.setRecordedHeartRatePlayback(true)
        refreshRecordedLessonPlanTips(userMode)
        mAdapter?.refreshAutoControl(autoControl)
    }

    /**
     * A missing active source counts as NONE. Tips always show in LESSON mode, show in AI_HEART
     * only while the arbitration source is LESSON, and never show for OFF.
     */
    private fun refreshRecordedLessonPlanTips(mode: RecordedSmartControlUserMode) {
        val source = recordedSessionViewModel.activeSource.value ?: RecordedSmartControlActiveSource.NONE
        val showTips = when (mode) {
            RecordedSmartControlUserMode.LESSON -> true
            RecordedSmartControlUserMode.AI_HEART -> source == RecordedSmartControlActiveSource.LESSON
            else -> false
        }
        mAdapter?.setRecordedLessonPlanTips(showTips)
    }

    /**
     * Shows PID target values in the adapter, only in recorded playback and only after device
     * detail has arrived. For equipment "2", a speed given in tenths is turned into a string, for
     * example 85 becomes "8.5". Equipment ids not listed below show nothing.
     */
    fun showRecordedPidControlTip(
        targetResistance: Int? = null,
        targetSpeedTenth: Int? = null,
        targetIncline: Int? = null,
    ) {
        if (!isRecordedHeartRatePlayback) return

        mViewModel.deviceDetailBean.value ?: return
        val equipmentId = (mContext as VideoPlayerActivity).EQUIPMENT_ID

        when (equipmentId) {
            "1", "5", "6", "11" -> {
                // For this group, a resistance target is required and the method returns without
                // one; the incline is optional.
                val value = targetResistance ?: return
                // An absent incline becomes an empty string instead of the text "null".
                val inclineStep = targetIncline?.toString().orEmpty()
                mAdapter?.showRecordedPidControlTip(
                    "5",
                    value.toString(),
                    inclineStep
                )
            }
            "2" -> {
                val speed = targetSpeedTenth
                    ?.let { (it / 10.0f).toString() }
                    .orEmpty()
                val inclineDegree = targetIncline?.toString().orEmpty()
                // The tip is skipped only when both speed and incline are absent.
                if (speed.isNotEmpty() || inclineDegree.isNotEmpty()) {
                    mAdapter?.showRecordedPidControlTip(
                        "12",
                        speed,
                        inclineDegree
                    )
                }
            }
        }
    }

    /**
     * Asks the host to re-run arbitration, passing whether a heart rate is present (any value
     * above 0) and whether PID output is ready, so activeSource is fresh before a dispatch
     * decision. It returns silently if the activity is not a RecordedCourseHeartRateHost.
     */
    private fun refreshRecordedSmartControlBeforeLessonDispatch() {
        if (!isRecordedHeartRatePlayback) return
        val host = mContext as? RecordedCourseHeartRateHost ?: return
        host.syncRecordedSmartControlArbitration(
            host.recordedCurrentHeartRate() > 0,
            recordedSessionViewModel.pidOutputReady
        )
    }

    /**
     * Returns false once the fragment is no longer added; otherwise the policy decides from
     * electromagnetic control, merit course and isAutoControl.
     */
    fun isLessonPlanAutoControlEnabled(): Boolean {
        return isAdded && RecordedSmartControlPolicy.allowsLessonPlanAutoControl(
            mViewModel.deviceDetailBean.value?.isElectromagneticControl == 1,
            isMeritCourse,
            isAutoControl
        )
    }

    /**
     * Outside recorded playback, the answer is simply isLessonPlanAutoControlEnabled. In recorded
     * playback it is false while auto control is off, and LESSON mode defers to the policy. Other
     * modes push when the source is PID, or when the source is LESSON and the policy allows it.
     * For example, AI_HEART with a NONE source returns false.
     */
    private fun shouldPushLessonPlanControl(): Boolean {
        if (!isRecordedHeartRatePlayback) return isLessonPlanAutoControlEnabled()
        if (!isAutoControl) return false
        val selectedMode = recordedSessionViewModel.selectedMode.value
            ?: RecordedSmartControlUserMode.AI_HEART
        // Arbitration is refreshed before activeSource is read below, so the answer reflects the
        // latest heart rate and PID readiness.
        refreshRecordedSmartControlBeforeLessonDispatch()
        if (selectedMode == RecordedSmartControlUserMode.LESSON) {
            return isLessonPlanAutoControlEnabled()
        }
        val activeSource = recordedSessionViewModel.activeSource.value
            ?: RecordedSmartControlActiveSource.NONE
        return activeSource == RecordedSmartControlActiveSource.PID ||
            (activeSource == RecordedSmartControlActiveSource.LESSON && isLessonPlanAutoControlEnabled())
    }

    override fun initData() {
        mDataBinding.v = this

        // When a page is selected, the last page gets endOffset and every other page gets
        // otherOffset, and then that page's title is refreshed. The position indexes
        // fragmentsProgress directly.
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == fragmentsProgress.size - 1) {
                    mDataBinding.viewPager.setPageTransformer(
                        true,
                        ScrollOffsetTransformer(endOffset)
                    )
                } else {
                    mDataBinding.viewPager.setPageTransformer(
                        true,
                        ScrollOffsetTransformer(otherOffset)
                    )
                }
                fragmentsProgress[position].refreshTitle()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        mDataBinding.apply {
            // A marquee only scrolls while the view is single-line, selected and focusable, so all
            // of these are set together.
            tvMusicTitle.apply {
                ellipsize = TextUtils.TruncateAt.MARQUEE
                setSingleLine(true)
                isSelected = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
            if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.MUSIC) {
                // 显示底部播放卡片
                layoutMusic.visibility = View.VISIBLE
            }

            // The dashboard takes defaults for the equipment id, and the header tools are hidden
            // in new-course mode.
            dashBoard.setDefaultData((mContext as VideoPlayerActivity).EQUIPMENT_ID)
            layoutHeaderTools.visibility =
                if ((mContext as VideoPlayerActivity).isNewCourse) View.GONE else View.VISIBLE
        }
    }

    /**
     * Registers every LiveData observer. The maps and pager are built from videoPlayInit, auto
     * control and the start path come from deviceDetailBean, and the recorded-session observers
     * keep tips and auto control in step with mode and source changes.
     */
    override fun createObserver() {
        mViewModel.videoPlayInit.observe(this) {
            // Cleared here so that the scan below alone decides slope control for this plan.
            isControlSlope = false
            if (it.playDetails is LiveAndLiveRecordDetailsBean) {// 直播
                isMeritCourse =
                    it.playDetails.type == 2//courseType: 1:普通，2：i人闯天关课程
                isVipCourse = (it.playDetails as LiveAndLiveRecordDetailsBean).isVip == 1
                if (it.playDetails.isSupportConnection == 0) {
                    // 不支持连接,隐藏遮罩
                    mDataBinding.ivBottomShadow.gone()
                }
            } else if (it.playDetails is VideoDetailsBean) {// 点播
                isMeritCourse = false
                videoPlayerListener.aliPlayerView.playerSpeed()

                val urlList = arrayListOf<AliPlayerUrlBean>()

                // 音乐
                if (it.playDetails.musicUrl.isNotEmpty()) {
                    // When the details carry a music url, playerSpeedMute is called, and that url
                    // becomes the only entry handed to the background player.
                    videoPlayerListener.aliPlayerView.playerSpeedMute()
                    val musicUrl = it.playDetails.musicUrl
                    urlList.add(AliPlayerUrlBean(url = musicUrl))
                    initMusic(urlList)
                }

                // 视频
                if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO) {
                    mDataBinding.progressBar.visible()
                }
            } else if (it.playDetails is MusicDetailsBean) {// 音乐
                isMeritCourse = true

                // 音乐的播放总时长
                var totalTime = 0L
                // For music, the total duration is the sum of every section's sustainTime, and it
                // is set on the player. The plan must be present here, since !! throws otherwise.
                it.coursePlanBean!!.courseCataloguePOS.forEach { item ->
                    totalTime += item.sustainTime
                }
                videoPlayerListener.aliPlayerView.setDurationTotal(totalTime)

                // 背景音乐
                val urlList = it.playDetails.musicDataList
                initMusic(urlList)
            }
            if (it.coursePlanBean != null) {
                // A non-empty actualLiveTime is parsed and handed to the player as the live start
                // time.
                if (it.coursePlanBean?.actualLiveTime?.isNotEmpty() == true) {
                    // 直播
                    videoPlayerListener.aliPlayerView.setLiveStartTime(DateUtil.getLongTime(it.coursePlanBean?.actualLiveTime!!))
                }

                it.coursePlanBean?.run {
                    if (courseCataloguePOS.isNotEmpty()) {
                        // 有教程
                        mDataBinding.tvChildTime.visibility = View.VISIBLE
                        mDataBinding.ivTopBg.visibility = View.VISIBLE
                    }
                    // Both minNum and maxNum start at 0.0, so the dashboard range always includes
                    // 0. For example, links with minNum 20–40 and maxNum up to 60 give the range
                    // 0..60, because only values below 0 can lower the minimum.
                    var minNum = 0.0
                    var maxNum = 0.0
                    // Counts links across all sections, giving every link a global index that
                    // matches its index in childList.
                    var position = 0
                    var firstLink: CourseLink? = null
                    for (i in this.courseCataloguePOS.indices) {
                        this.courseCataloguePOS[i].position = i
                        // Keyed by beginTime string, so two sections with the same beginTime leave
                        // only the later one in the map, although both still get a page.
                        parentMap[this.courseCataloguePOS[i].beginTime.toString()] =
                            this.courseCataloguePOS[i]

                        // 子课程
                        for (j in this.courseCataloguePOS[i].courseLinks.indices) {
                            this.courseCataloguePOS[i].courseLinks[j].position = position
                            this.courseCataloguePOS[i].courseLinks[j].positionParent = i
                            childMap[this.courseCataloguePOS[i].courseLinks[j].beginTime.toString()] =
                                this.courseCataloguePOS[i].courseLinks[j]
                            // 记录所用教学列表
                            childList.add(this.courseCataloguePOS[i].courseLinks[j])
                            position++
                            if (this.courseCataloguePOS[i].courseLinks[j].isExistFlame == 1) {
                                flameTotalCount++
                            }
                            // 最远课程的点位
                            if (this.courseCataloguePOS[i].courseLinks[j].maxNum > maxNum) {
                                maxNum = this.courseCataloguePOS[i].courseLinks[j].maxNum.toDouble()
                            }

                            // 最小课程的点位
                            if (this.courseCataloguePOS[i].courseLinks[j].minNum < minNum) {
                                minNum = this.courseCataloguePOS[i].courseLinks[j].minNum.toDouble()
                            }
                            // Because j == 0 holds in every section, firstLink ends up as the
                            // first link of the last section that has links, and that link sets
                            // the initial dashboard interval.
                            if (j == 0) {
                                firstLink = this.courseCataloguePOS[i].courseLinks[j]
                            }
                            // Once one link qualifies, no further links are checked.
                            if (!isControlSlope) {
                                // 判断课程是否有控制坡度
                                if (if ((mContext as VideoPlayerActivity).EQUIPMENT_ID == "2") {
                                        this.courseCataloguePOS[i].courseLinks[j].adviseNum != 0
                                    } else {
                                        this.courseCataloguePOS[i].courseLinks[j].slopeNum != 0
                                    }
                                ) isControlSlope = true
                            }
                        }
                        // Each page receives its section bean, its index, the section count and
                        // the equipment id, under a tag made from its index.
                        val bundle = Bundle()
                        bundle.putParcelable("bean", this.courseCataloguePOS[i])
                        bundle.putInt("position", i)
                        bundle.putInt(
                            "total",
                            this.courseCataloguePOS.size
                        )
                        bundle.putString(
                            "equipmentTypeId",
                            (mContext as VideoPlayerActivity).EQUIPMENT_ID
                        )
                        fragmentsProgress.add(
                            vbGetFragment(
                                "VideoPlayerInfoParagraphFragment$i",
                                VideoPlayerInfoParagraphFragment::class.java,
                                bundle
                            ) as VideoPlayerInfoParagraphFragment
                        )
                    }
                    val adapter = MyFragmentAdapter(
                        childFragmentManager,
                        fragmentsProgress
                    )
                    mDataBinding.viewPager.setPageTransformer(
                        true,
                        ScrollOffsetTransformer(otherOffset)
                    )
                    mDataBinding.viewPager.adapter = adapter
                    // Setting the limit to the page count keeps every page attached, so
                    // selectViewPage can move to any section and reach its fragment.
                    mDataBinding.viewPager.offscreenPageLimit = fragmentsProgress.size
                    // The fire counter starts at zero out of every link that has a flame.
                    mDataBinding.tvFireCount.text =
                        "0/$flameTotalCount"
                    mDataBinding.dashBoard.setData(minNum.toInt(), maxNum.toInt())
                    setDashBoardInterval(firstLink)
                }
            }
            // 录播、点播不在试看时间内, 暂停
            if ((it.playDetails is LiveAndLiveRecordDetailsBean && (it.playDetails as LiveAndLiveRecordDetailsBean).isPlay == 0)
                || ((it.playDetails is VideoDetailsBean && !((it.playDetails as VideoDetailsBean).vipType.vipPass())))
            ) {
                if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD
                    || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO
                ) {
                    isExperience = true
                }
                if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE) {
                    // 直播, 终止开播
                    (mContext as VideoPlayerActivity).showVipView()
                    return@observe
                }
            }
            // When a device is connected, starting playback is left to the deviceDetailBean
            // observer, which goes through a dialog or playerStart.
            if (!videoPlayerListener.deviceIsConnected) {
                playerStart()
            }
            mAdapter?.setMeritCourse(isMeritCourse)
            mAdapter?.setControlSlope(isControlSlope)
        }
        // 其他的教程
        mViewModel.coursePlanBean.observe(this) {
            // Cleared before refilling so links from an earlier plan do not linger; among
            // duplicate ids, the last link seen wins.
            childMapShineUpon.clear()
            it?.courseCataloguePOS?.forEach { courseCataloguePOS ->
                courseCataloguePOS.courseLinks.forEach { courseLink ->
                    childMapShineUpon[courseLink.id] = courseLink
                }
            }
        }
        mViewModel.sportsDataBean.observe(this) {
            // The adapter is built only when there are configs. It gets isAutoControl as it stands
            // at this moment, and the grid span count equals the number of configs.
            if (!it.configs.isNullOrEmpty()) {
                it?.let { sportsDataBean ->
                    val adapter = mDataBinding.recyclerView.vbGrid(
                        SportsDataAdapter(
                            (mContext.findViewById<View>(android.R.id.content) as ViewGroup),
                            (mDataBinding.layoutRoot as ViewGroup),
                            mDataBinding.dashBoard,
                            isAutoControl,
                            mRecyclerView = mDataBinding.recyclerView
                        ), sportsDataBean.configs.size
                    )
                    adapter.vbConfig(onItemClick = { _, _, _ ->
                        showRecordedPidControlTip()
                    })
                    this.mAdapter = adapter as SportsDataAdapter
                    mAdapter!!.EQUIPMENT_ID = (mContext as VideoPlayerActivity).EQUIPMENT_ID
                    lifecycle.addObserver(mDataBinding.dashBoard)// 仪表盘添加生命周期,并且赋值初始值
                    mAdapter!!.setList(sportsDataBean.configs)
                    mAdapter?.setDeviceDetailBean(mViewModel.deviceDetailBean.value)
                    mAdapter?.setMeritCourse(isMeritCourse)
                    mAdapter?.setControlSlope(isControlSlope)
                    // Recorded playback re-syncs here, because earlier sync calls ran while
                    // mAdapter was still null.
                    if (isRecordedHeartRatePlayback) syncRecordedSmartControlAutoControl()
                }
            }
        }
        // Decides auto control and how playback starts: directly, behind the merit dialog, or
        // behind the challenge dialog.
        mViewModel.deviceDetailBean.observe(this) {
            it?.let { it2 ->
                if (isRecordedHeartRatePlayback) {
                    // Recorded playback takes auto control from the selected mode rather than from
                    // device detail; the shared LiveData is set to -1, which its observer ignores
                    // in this mode.
                    mViewModel.isAutoControl.value = -1
                    syncRecordedSmartControlAutoControl()
                } else {
                    // Auto control needs both electromagnetic control and a merit course, and it
                    // is always off for on-demand video.
                    isAutoControl = it2.isElectromagneticControl == 1 && isMeritCourse
                    // 点播不开启智能模式
                    if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO) isAutoControl =
                        false
                }
                // The smart-control path is also closed in new-course mode.
                if (isAutoControl && isMeritCourse && !(mContext as VideoPlayerActivity).isNewCourse) {
                    // 开启智能控制
                    if (!isRecordedHeartRatePlayback) mViewModel.isAutoControl.value = 1
                    // The merit-rate and flame widgets appear for everything except music and
                    // equipment "11". isInvalidate lets the next selectViewPage light the current
                    // page's fire once.
                    if (videoPlayerListener.aliPlayerView.playerEnum != TrainTypeEnum.MUSIC && (mContext as VideoPlayerActivity).EQUIPMENT_ID != "11") {
                        mDataBinding.layoutMeritRate.visibility = View.VISIBLE
                        setMeritRate(0f)
                        mDataBinding.ivStageFire.visibility = View.VISIBLE
                        mDataBinding.tvFireCount.visibility = View.VISIBLE
                        //本页面的长效已经点亮了
                        isInvalidate = true
                    }
                    // In recorded playback, the adapter refresh and merit dialog are skipped, and
                    // playback is started by the unconditional call further below.
                    if (!isRecordedHeartRatePlayback) {
                        mAdapter?.refreshAutoControl(isAutoControl)
                        mAdapter?.refreshDashBoard()
                        // 显示合规性dialog
                        showMeritTipDialog()
                    }
                } else {
                    // 关闭智能控制
                    if (!isRecordedHeartRatePlayback) mViewModel.isAutoControl.value = -1
                    mDataBinding.ivStageFire.visibility = View.GONE
                    mDataBinding.tvFireCount.visibility = View.GONE
                    // On-demand challenge video shows the challenge dialog while the MMKV flag is
                    // true, which is its default. When that flag is false, playback starts and
                    // mStartTime is taken at once.
                    if (!isRecordedHeartRatePlayback && isVideoChallenge == true && videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO) {
                        if (MMKV.defaultMMKV()
                                .getBoolean("MMKV_CHALLENGE_GIALOG", true)
                        ) {
                            (mContext as VideoPlayerActivity).cancelErrorJob()
                            ChallengeDialog(
                                mContext as FragmentActivity,
                                this::createObserverChallengeConfirm,
                                this::createObserverChallengeCancel
                            ).show()
                        } else {
                            playerStart()
                            mStartTime = System.currentTimeMillis()
                        }
                    } else {
                        if (!isRecordedHeartRatePlayback) playerStart()
                    }
                }
                // Recorded playback always starts here, whichever branch ran above.
                if (isRecordedHeartRatePlayback) playerStart()
                mAdapter?.setMeritCourse(isMeritCourse)
                mAdapter?.setControlSlope(isControlSlope)
                mAdapter?.setDeviceDetailBean(it2)
            }
        }
        recordedSessionViewModel.selectedMode.observe(this) { mode ->
            syncRecordedSmartControlAutoControl(mode)
        }
        recordedSessionViewModel.activeSource.observe(this) {
            if (isRecordedHeartRatePlayback) {
                val mode = recordedSessionViewModel.selectedMode.value
                    ?: RecordedSmartControlUserMode.AI_HEART
                refreshRecordedLessonPlanTips(mode)
            }
        }
        // This observer is ignored in recorded playback. A value of 0 clears the flag and 1 sets
        // it; -1 or any other value keeps the current flag, but the adapter is still refreshed.
        mViewModel.isAutoControl.observe(this) {
            if (isRecordedHeartRatePlayback) return@observe
            when (it) {
                0 -> {
                    isAutoControl = false
                }

                1 -> {
                    isAutoControl = true
                }

                -1 -> {
                }
            }
            /* -1 不用管 */
            mAdapter?.refreshAutoControl(isAutoControl)
        }
        mViewModel.incrementData.observe(this) {
            ("增量数据监听：：" + it + "      设备的值：：" + mViewModel.deviceTrainBean.value.toString()).logSave()
            // Each increment goes to the adapter with the latest device sample, or with an empty
            // DeviceTrainBO when no sample has arrived yet.
            mViewModel.deviceTrainBean.value?.let { it2 -> mAdapter?.refreshData(it2, it) }
                ?: run { mAdapter?.refreshData(DeviceTrainBO(), it) }
        }
        mViewModel.deviceTrainBean.observe(this) {
            deivceData = it
        }
        mViewModel.deviceDetailBean.observe(this) {
            // Keeps fatBurn's maxDrag in step with the device's maxResistance whenever device
            // detail changes.
            fatBurn.maxDrag = it.maxResistance
        }
    }

    /**
     * 设置获取播放时间
     */
    private fun setCurrentPlayTime() {
        // Any earlier timer is disposed first, so repeated starts do not stack up. The timer fires
        // at once and then every 10 seconds on the io scheduler.
        mDispose?.dispose()
        mDispose = Observable.interval(0, 10, TimeUnit.SECONDS, Schedulers.io())
            .subscribe { toSendVideoData() }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDispose?.dispose()
    }

    /**
     * 上报时间
     */
    fun toSendVideoData(isPlayComplete: Boolean = false) {
        // On completion the timer is stopped before this final report, so no later tick follows
        // it. The report carries the total, the position, the speed last set by refreshSportsData
        // and mStartTime, and uses postValue because ticks arrive off the main thread.
        if (isPlayComplete) mDispose?.dispose()
        // 总时长
        val playerTotalDuration = videoPlayerListener.aliPlayerView.getPlayerTotalDuration()
        // 播放进度时间
        val currentPosition = videoPlayerListener.aliPlayerView.getPlayerCurrentDuration()
        // 开始时间
        val startTime = mStartTime
        // 实时倍速
        val speed = mCurrentPlaySpeed

        val updataBean = PlayerTimeBean(
            playerTotalDuration,
            currentPosition,
            speed,
            startTime
        )
        LiveDataBus.with<PlayerTimeBean>("play_time").postValue(updataBean)
    }

    override fun onPlayerProgressTotal(lengthTotal: Long, formatTotal: Int) {
        super.onPlayerProgressTotal(lengthTotal, formatTotal)
        // The progress bar works in the player's formatted units, so max, secondary progress and
        // progress all use those values.
        mDataBinding.progressBar.max = formatTotal
    }

    override fun onPlayerBufferedCurrent(bufferedCurrent: Long, formatCurrent: Int) {
        super.onPlayerBufferedCurrent(bufferedCurrent, formatCurrent)
        mDataBinding.progressBar.secondaryProgress = formatCurrent
    }

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        mDataBinding.progressBar.progress = formatCurrent

        // Turns millis into whole seconds, for example 12345 becomes 12. Repeated callbacks in the
        // same second return early, so the work below runs at most once per second value. Because
        // currentSecond starts at -1, a first tick at second 0 still runs.
        val second = (lengthCurrent / 1000).toLong()
        if (currentSecond == second) {
            return
        }
        currentSecond = second

        // 找到播放的总课程以及子课程
        val currentParent = LessonPlanTimeline.currentAt(lengthCurrent, parentMap.values, {
            it.beginTime
        }, {
            it.endTime
        })
        val currentChild = LessonPlanTimeline.currentAt(lengthCurrent, childMap.values, {
            it.beginTime
        }, {
            it.endTime
        })

        // The first section found seeds parentBean and parentEndTime, so the countdown text has an
        // end even before the section branch below runs.
        if (parentBean == null && currentParent != null) {
            parentBean = currentParent
            parentEndTime = parentBean?.endTime?.toLong()!!
            mViewModel.parentBean.value = currentParent
        }
        // Seeded only once; it stays null if the first tick falls outside every link.
        if (childBean == null) {
            childBean = currentChild
        }

        // 判断父课程
        currentParent?.takeIf {
            // The section branch runs when the section differs from parentBean, at second 0 or
            // earlier, or while its firstControl flag is unset. Setting firstControl straight away
            // lets a seeded section pass exactly once, and the parentFinishMap check then blocks
            // repeats.
            it != parentBean || currentSecond <= 0 || !it.firstControl
        }?.let {
            it.firstControl = true
            val key = it.beginTime.toString()

            if (parentFinishMap[key] == null) {
                parentFinishMap[key] = it
                // 当前的父课程
                parentBean = it
                "currentParent = ${parentBean?.vbToJson()}".logI()
                // 改变aliPlayerView
                mViewModel.parentBean.value = currentParent
                // After the current section is removed, every section whose end (seconds * 1000)
                // is at or before the position moves to the finished map. For example, after a
                // seek to 600000 ms, sections ending at 300 s and 540 s both move.
                parentMap.remove(key)
                val iterator = parentMap.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val value = entry.value
                    if (lengthCurrent >= value.endTime * 1000L) {
                        parentFinishMap[entry.key] = value
                        iterator.remove()
                    }
                }
                parentEndTime = parentBean?.endTime?.toLong()!!
                // The pager only moves while the fragment is visible; onHiddenChanged and
                // onFragmentResume catch up later.
                if (!isHidden) {
                    selectViewPage()
                }
            }
        }

        // 子课程时间
        mDataBinding.tvChildTime.text = ((parentEndTime - currentSecond) * 1000).formattedTime()


        // 燃脂
        if ((videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE
                    || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD)
            && childBean != null &&
            videoPlayerListener.deviceIsConnected && mViewModel.deviceDetailBean.value != null &&
            (mViewModel.deviceDetailBean.value?.isElectromagneticControl == 1 && childBean?.isExistFlame == 1)
        ) {
            // Adds one burn prop per second, but only for live or live-record content with a
            // connected device, electromagnetic control and a current link that has a flame. The
            // total posted is capped, so 123.4 becomes 100.0.
            val equipmentTypeId = (mContext as VideoPlayerActivity).EQUIPMENT_ID
            deivceData?.let {
                fatBurn.setFatBurnProp(
                    childBean!!,
                    it, equipmentTypeId
                ) { meritRate, meritBurn ->
                    "燃脂率：：${meritRate}   $meritBurn".logSave()
                    mViewModel.fatBurnMerit.postValue(meritRate)
                    if (meritBurn >= 100) {
                        // 上限是100
                        mViewModel.sumMerit.postValue(100.0)
                    } else {
                        mViewModel.sumMerit.postValue(meritBurn)
                    }
                }
            }

        }

        // 判断子课程
        currentChild?.takeIf {
            // Link changes are handled when the found link differs from childBean or the time is
            // second 0 or earlier; childFinishMap keeps a link from being handled twice.
            it != childBean || currentSecond <= 0
        }?.let {
            val key = it.beginTime.toString()
            if (childFinishMap[key] == null) {
                childFinishMap[key] = it

                // 判断当前课程
                if (childBean != null && currentSecond > 0) {
                    if (childBean!!.endTime - childBean!!.beginTime > fatBurn.fatBurnPropList.size) {
                        val timeFor =
                            (childBean!!.endTime - childBean!!.beginTime) - fatBurn.fatBurnPropList.size
                        for (i in 0 until timeFor) {
                            if ((videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE
                                        || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD)
                                && videoPlayerListener.deviceIsConnected && mViewModel.deviceDetailBean.value != null &&
                                (mViewModel.deviceDetailBean.value?.isElectromagneticControl == 1 && childBean?.isExistFlame == 1)
                            ) {
                                val equipmentTypeId =
                                    (mContext as VideoPlayerActivity).EQUIPMENT_ID
                                deivceData?.let { it2 ->
                                    fatBurn.setFatBurnProp(
                                        childBean!!, it2,
                                        equipmentTypeId
                                    ) { meritRate, meritBurn ->
                                        mViewModel.fatBurnMerit.postValue(meritRate)
                                        mViewModel.sumMerit.postValue(if (meritBurn >= 100) 100.0 else meritBurn)
                                    }
                                }
                            }
                        }
                    }
                    // 课节结束
                    fatBurn.save(childBean!!.id)
                }

                // 点亮火
                if (childBean != null && currentSecond > 0 && (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE
                            || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD) &&
                    videoPlayerListener.deviceIsConnected && mViewModel.deviceDetailBean.value != null &&
                    (mViewModel.deviceDetailBean.value?.isElectromagneticControl == 1 && childBean?.isExistFlame == 1)
                ) {
                    val equipmentTypeId = (mContext as VideoPlayerActivity).EQUIPMENT_ID
                    fatBurn.getFatBurn(
                        childMap.values.filter { link ->
                            link.isExistFlame == 1
                        }.isEmpty(),
                        flameTotalCount,
                        childBean!!.id,
                        childBean!!.totalProp, equipmentTypeId, childBean!!.endTime
                    ) {
                        fireCountAdd(fatBurn.fireNum)
                    }
                }

                // The new link becomes current and leaves childMap. Following links are then swept
                // in plan order until one is still running. For example, at second 300, links
                // ending at 120 and 240 move to finished, and one ending at 360 stops the sweep.
                childBean = it
                childMap.remove(key)

                val iterator = childMap.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val value = entry.value
                    if (currentSecond < value.endTime) {
                        break
                    } else {
                        childFinishMap[entry.key] = value
                        iterator.remove()
                    }
                }

                //SeekBar 展示点位
                videoPlayerListener.setCurrentChildPosition(childBean?.position!!)
                // 仪表盘
                setDashBoardInterval(childBean)

                "判断是否下发指令 isAutoControl:$isAutoControl isMeritCourse:$isMeritCourse".logI("下发指令")
                // Chooses the link to push with getShineUpon. VIDEO and MUSIC push every time;
                // LIVE_RECORD skips second 0 and only logs it; other player types push nothing
                // here.
                if (shouldPushLessonPlanControl()) {
                    val mappedChild = getShineUpon(it)
                    "发送控制 ${videoPlayerListener.aliPlayerView.playerEnum} positionMs:$lengthCurrent ${
                        mappedChild.vbToJson()
                    }".logI("下发指令")
                    when (videoPlayerListener.aliPlayerView.playerEnum) {
                        TrainTypeEnum.VIDEO, TrainTypeEnum.MUSIC -> {
                            videoPlayerListener.setPushControl(mappedChild)
                        }

                        TrainTypeEnum.LIVE_RECORD -> {
                            if (currentSecond != 0L) {
                                videoPlayerListener.setPushControl(mappedChild)
                            } else {
                                "录播智控 拦截LIVE_RECORD第0秒不下发 linkId:${mappedChild.id} maxNum:${mappedChild.maxNum}".log(
                                    "录播智控"
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // Gives a five-second warning when not LIVE and a device is connected. The current link
        // must have exactly 5 s left, for example endTime 120 at second 115, and then the next
        // link in childList, after mapping, gets a tip. The last link has no next link, and the
        // warning is missed if no tick lands on that exact second.
        childBean?.let {
            if (videoPlayerListener.deviceIsConnected) {
                // 提前五秒提示
                val seek = ((it.endTime - currentSecond) * 1000)
                if (videoPlayerListener.aliPlayerView.playerEnum != TrainTypeEnum.LIVE && seek == 5000L) {
                    val nextIndex = it.position + 1
                    if (nextIndex < childList.size) {
                        autoControlTip(getShineUpon(childList[nextIndex]))
                    }
                }
            }
        }
    }

    /**
     * Settles only live or live-record content with electromagnetic control and a current link
     * that has a flame. It sends the record id, link id, total burn (0.0 when none), per-link
     * props, flame count and achieved flag.
     */
    fun toMeritSettlement() {
        if ((videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE
                    || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD) &&
            mViewModel.deviceDetailBean.value != null && (mViewModel.deviceDetailBean.value?.isElectromagneticControl == 1 &&
                    childBean != null && childBean?.isExistFlame == 1)
        ) {
            mViewModel.toBurnSettlement(HashMap<String, Any>().apply {
                this["trainingRecordId"] = DeviceDataReport.mSportPrepareId
                this["linkId"] = childBean!!.id
                this["totalMeritBurning"] = mViewModel.sumMerit.value ?: 0.0
                this["linkMeritBurning"] = fatBurn.getFatBurnPropList_2()
                this["totalFlame"] = fatBurn.fireNum
                this["isLinkAchieve"] = fatBurn.mIsFinished
            })
        }
    }

    /**
     * A null link is ignored, and only equipment "1", "5" and "6" get an interval from the link's
     * minNum and maxNum.
     */
    private fun setDashBoardInterval(bean: CourseLink?) {
        if (bean == null) {
            return
        }
        when ((mContext as VideoPlayerActivity).EQUIPMENT_ID) {
            "1",
            "5",
            "6" -> {
                mDataBinding.dashBoard.setInterval(bean.minNum.toInt(), bean.maxNum.toInt())
            }
        }
    }


    fun getSeiDiffTime() = seiDiffTime
    fun setSeiDiffTime(seiDiffTime: Long) {
        this.seiDiffTime = seiDiffTime
    }

    /**
     * Runs for each link whose id matches the SEI id. The tip shows at once; if pushing is
     * allowed, the push waits 5 seconds in lifecycleScope and re-checks the decision, so a mode or
     * source change during the wait cancels it.
     */
    override fun onPlayerSeiData(bean: SeiBean) {
        super.onPlayerSeiData(bean)
        for (v in childList) {
            if (v.id == bean.id) {
                autoControlTip(v)
                if (shouldPushLessonPlanControl()) {
                    vbCountDownCoroutines(5, onFinish = {
                        if (shouldPushLessonPlanControl()) {
                            videoPlayerListener.setPushControl(v)
                        }
                    }, scope = lifecycleScope)
                }
            }
        }
    }

    /**
     * Returns an empty string when no link is current.
     */
    fun getCurrentLinkedId(): String {
        return childBean?.id ?: ""
    }

    /**
     * 获取已上小器械课程的总千卡
     */
    fun getLittleDeviceKcal(): Float {
        // Sums kcal over childFinishMap, which already holds the current link. The current link's
        // full kcal is then swapped for its elapsed share, and a negative result becomes 0. For
        // example, with 38 kcal finished plus a current link of 12 kcal (begin 100, sustain 60) at
        // second 130: 50 + 30/60 * 12 - 12 = 44.
        var kcal = 0f
        childFinishMap.values.forEach {
            kcal += it.kcal.toFloat()
        }
        childBean?.let {
            kcal += (currentSecond - it.beginTime).toFloat() / it.sustainTime * it.kcal.toFloat() - it.kcal.toFloat()
        }
        return if (!(kcal < 0f)) {
            kcal
        } else {
            0f
        }
    }

    /**
     * Needs device detail before anything else. In recorded playback it refreshes arbitration and
     * then skips the tip when PID is active, when lesson control is enabled but the host wants no
     * countdown, or when the host type does not match. Otherwise the adapter receives the link and
     * a condition it can re-check: attached, connected, and not PID.
     */
    private fun autoControlTip(bean: CourseLink) {
        if (mViewModel.deviceDetailBean.value == null) return

        if (isRecordedHeartRatePlayback) {
            // 调用前再同步一次最新心率/PID输出状态
            refreshRecordedSmartControlBeforeLessonDispatch()
            val recordedHost = mContext as? RecordedCourseHeartRateHost ?: return
            if (recordedSessionViewModel.activeSource.value == RecordedSmartControlActiveSource.PID ||
                (isLessonPlanAutoControlEnabled() && !recordedHost.shouldShowRecordedLessonPlanCountdown())
            ) {
                return
            }
        }

        if (videoPlayerListener.deviceIsConnected) {
            mAdapter?.autoControlTip(bean) {
                isAdded && videoPlayerListener.deviceIsConnected &&
                    (!isRecordedHeartRatePlayback ||
                        recordedSessionViewModel.activeSource.value != RecordedSmartControlActiveSource.PID)
            }
        }
    }

    /**
     * Returns the adviseNum of the plan's own link with this id, without mapping, or null when
     * there is no such link.
     */
    fun originalLessonLevel(id: String): Int? {
        return childList.find { it.id == id }?.adviseNum
    }

    fun mapRecordedLessonPlan(bean: CourseLink): CourseLink = getShineUpon(bean)

    /**
     * Mapping applies when a same-id link exists in the other plan and either the tuning flag is
     * set or music is playing. For equipment "8", only adviseNum is replaced, and only when the
     * original value is nonzero; for example, 3 becomes 5 while the original timings stay. For any
     * other equipment, the whole mapped link is used; otherwise the original is returned.
     */
    private fun getShineUpon(bean: CourseLink): CourseLink {
        val isUpon = "MMKV_TUNING_RESISTANCE_STATUS".mmkvGet(false) as Boolean
        val mapping = childMapShineUpon[bean.id]
        val isMusic = videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.MUSIC

        ("映射:${isUpon || isMusic} 原生的教案:$bean  " +
                "\n映射的教案:$mapping").log()
        val isEquipment8 = (mContext as VideoPlayerActivity).EQUIPMENT_ID == "8"
        return when {
            isEquipment8 && bean.adviseNum != 0 && mapping != null && (isUpon || isMusic) -> bean.copy(
                adviseNum = mapping.adviseNum
            )

            !isEquipment8 && mapping != null && (isUpon || isMusic) -> mapping

            else -> bean
        }
    }

    override fun onClick(view: View) {
        // The music title and list ids do nothing; play or icon disposes the music player; help
        // opens the description dialog only while attached to an activity.
        when (view.id) {
            mDataBinding.tvMusicTitle.id, mDataBinding.ivMusicList.id -> {
            }

            mDataBinding.ivMusicPlay.id, mDataBinding.ivMusicIcon.id -> {
                mDataBinding.musicPlayer.playerDispose()
            }

            mDataBinding.ivHelp.id -> {
                activity?.let { LiveDescDialog(it).show() }
            }
        }
    }

    /**
     * 更新运动数据
     */
    fun refreshSportsData(deviceData: DeviceTrainBO) {
        //判断课程是否是i人通关课
        mAdapter?.setMeritCourse(isMeritCourse)
        //判断当前课程是否有坡度
        mAdapter?.setControlSlope(isControlSlope)
        // Music feeds each sample to the adapter directly, with no increment.
        if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.MUSIC) {
            mAdapter?.refreshData(deviceData, null)
        }

        // For on-demand video, speed is derived from the equipment, the sample and the device
        // maxSpeed (12 when unknown). It is applied to the player and kept for time reports.
        if (this.isListenerInitialised() && videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO) {
            // 点播需要确定速度的函数
            mCurrentPlaySpeed = getPlayerSpeed(
                (mContext as VideoPlayerActivity).EQUIPMENT_ID,
                deviceData, mViewModel.deviceDetailBean.value?.maxSpeed ?: 12
            )
            videoPlayerListener.aliPlayerView.playerSpeed(mCurrentPlaySpeed)
            // 第一次上传时间
            if (deviceData.spm != 0 && isVideoChallenge == true && firstDo) {
                toSendVideoData()
                firstDo = false
            }
        }
    }

    /**
     * 设备断开连接
     */
    fun disconnectDevice() {
        mAdapter?.disconnectDevice()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) selectViewPage()
    }

    /**
     * Runs once per fragment, guarded by isMeritTipDialogInit. The preference key is per account,
     * except for music, which shares one key. When the value is true, playing media is paused, the
     * error job is cancelled and the dialog is shown; its click resumes playback. Every other case
     * starts playback directly.
     */
    private fun showMeritTipDialog() {
        // 显示弹框
        if (isMeritCourse && isAutoControl && !isMeritTipDialogInit) {
            isMeritTipDialogInit = true
            val isShow: Boolean = SPUtils.getBooleanValue(
                if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.MUSIC) "sp_merit_music_tip"
                else ("sp_merit_tip" + CommonApp.getInstance().userInfoBean.userBasicDataDTO.accountId), true
            )
            if (isShow) {// true:未看过,false:看过了
                if (videoPlayerListener.aliPlayerView.isPlayer) {
                    videoPlayerListener.aliPlayerView.playerPause(true)
                }
                (mContext as VideoPlayerActivity).cancelErrorJob()
                meritTipDialog.show()
            } else playerStart()
        } else playerStart()
    }

    /**
     * 开始播放
     */
    fun playerStart() {
        (mContext as VideoPlayerActivity).setChangeFragment()
        // Music and on-demand video pass true to playerStart, and live types pass false; the
        // activity's setChangeFragment always runs first.
        if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.MUSIC || videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO) {
            videoPlayerListener.aliPlayerView.playerStart(true)
        } else videoPlayerListener.aliPlayerView.playerStart(false)
    }

    /**
     * 音乐
     */
    private fun initMusic(urlList: List<AliPlayerUrlBean>) {
        // An empty list leaves the music player hidden. The player is registered with the
        // lifecycle before it is configured, and the current mute is applied before the first url
        // plays, so a muted state holds from the first sound.
        if (urlList.isNotEmpty()) {
            isShowMusicPlayer = true
            mDataBinding.musicPlayer.visibility = View.VISIBLE
            mDataBinding.musicPlayer.run {
                // 一定要先放到生命周期
                lifecycle.addObserver(this)
                // 引用视频地址
                playerUrlList = urlList
                /*
                 * 播放器监听
                 * */
                // 播放状态监听 --> 主要处理音乐播放
                addAliPlayerListener(object : PlayerListener {
                    // Updates the title and icon for each new track and refreshes the selection
                    // dialog only while it is showing. The start and pause callbacks swap the play
                    // button image.
                    override fun onPlayerBean(bean: AliPlayerUrlBean) {
                        mDataBinding.tvMusicTitle.text = bean.name
                        mDataBinding.ivMusicIcon.vbLoadCircle(bean.image)
                        // dialog 数据刷新
                        if (musicSelectDialog.isShowing) {
                            musicSelectDialog
                                .setData(mDataBinding.musicPlayer.playerUrlList)
                                .refreshData()
                        }
                    }

                    override fun onPlayerStart(isCommand: Boolean) {
                        mDataBinding.ivMusicPlay.setImageResource(R.mipmap.p_icon_play)
                    }

                    override fun onPlayerPause(isCommand: Boolean) {
                        mDataBinding.ivMusicPlay.setImageResource(R.mipmap.p_icon_pause)
                    }
                })

                // 创建
                create(TrainTypeEnum.MUSIC)
                mDataBinding.musicPlayer.setMute(musicMutedByUserSetting || isBackgroundMusicDuckedForProtectionVoice)

                // 播放背景音乐
                player(urlList[0].url)
            }
        }
    }

    /**
     * Updates the user setting and applies the combined mute to the music player straight away.
     */
    fun setMusicMute(mute: Boolean) {
        musicMutedByUserSetting = mute
        mDataBinding.musicPlayer.setMute(mute || isBackgroundMusicDuckedForProtectionVoice)
    }

    fun duckBackgroundMusicForProtectionVoice(duck: Boolean) {
        // Repeated identical requests return early. The flag is stored even before music exists,
        // so a later initMusic applies it.
        if (isBackgroundMusicDuckedForProtectionVoice == duck) return
        isBackgroundMusicDuckedForProtectionVoice = duck
        if (!isShowMusicPlayer) return
        mDataBinding.musicPlayer.setMute(duck || musicMutedByUserSetting)
    }

    override fun onPlayerPause(isCommand: Boolean) {
        super.onPlayerPause(isCommand)
        // Mirrors the main player's pause and start onto background music whenever music is shown.
        if (isShowMusicPlayer) mDataBinding.musicPlayer.playerPause(false)
    }

    override fun onPlayerStart(isCommand: Boolean) {
        super.onPlayerStart(isCommand)
        if (isShowMusicPlayer) mDataBinding.musicPlayer.playerStart(false)
        // 挑战用户, 点播开始计时
        if (isVideoChallenge == true && videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.VIDEO) {
            setCurrentPlayTime()
        }
    }

    /**
     * 点亮长效
     */
    fun fireCountAdd(flameNum: Int) {
        // Returning false from both callbacks lets Glide handle the target as usual. The text
        // reads "flames/total" with the part before the slash coloured, so "3/8" colours "3".
        Glide.with(this).asGif().load(R.drawable.p_fire)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(mDataBinding.ivStageFire)
        /*更改火焰数量*/
        var spannableString =
            SpannableString("$flameNum/$flameTotalCount")
        ForegroundColorSpan(Color.parseColor("#FE2550")).apply {
            spannableString.setSpan(
                this, 0,
                spannableString.lastIndexOf("/"),
                0
            )
        }
        mDataBinding.tvFireCount.text = spannableString
        // The fire guide is shown at most once per install, through its MMKV key.
        showGuideView(
            mDataBinding.ivStageFire,
            "GUIDE_PLAY_FIRE",
            PlayerFireGuide()
        )
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        isShowFragment = false
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Marks the fragment visible and moves the pager to the current section, which
        // selectViewPage would otherwise skip while hidden.
        isShowFragment = true
        selectViewPage()
    }

    /**
     * ViewPager选择
     */
    private fun selectViewPage() {
        // Does nothing while the fragment is not visible. It moves the pager to parentBean's page,
        // and for non-music merit courses it lights that page's fire once it is initialized; the
        // callback clears isInvalidate so the fire lights once.
        if (!isShowFragment) {
            return
        }
        parentBean?.let {
            mDataBinding.viewPager.currentItem = it.position
            if (videoPlayerListener.aliPlayerView.playerEnum != TrainTypeEnum.MUSIC && isMeritCourse) {
                val currentFragment = fragmentsProgress[it.position]
                if (currentFragment.isInitialized) {
                    currentFragment.initFirePag(isInvalidate) {
                        isInvalidate = false
                    }
                }
            }
        }
    }

    /**
     * 设置合规值
     */
    private fun setMeritRate(value: Float) {
        // Progress runs 0..1 from a percentage, and the tail of the text is shrunk to 0.6. For
        // example, 85.5 gives "85.5%" with ".5%" shrunk, 85f gives "85.0%", and 0 gives "0%" with
        // only "%" shrunk.
        mDataBinding.lavMeritRate.progress = value / 100
        val text = if (value == 0f) "0%" else "$value%"
        val spannableString = SpannableString(
            text
        )
        val start = if (spannableString.contains(".")) {
            spannableString.lastIndexOf(".")
        } else {
            spannableString.length - 1
        }
        spannableString.setSpan(
            RelativeSizeSpan(0.6f),
            start,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mDataBinding.tvPercent.text = spannableString
    }

    /**
     * 显示 合规率 文字
     */
    fun showMeritRateDesc(fatBurnBean: FatBurnBean, tvAddMeritDesc: TextView) {
        // The text is the tip followed by " +rate" rounded up to 2 decimals, except for tipType 4;
        // for example, 1.234 shows "+1.24". A vertical gradient spans one line height, coloured by
        // tipType, with every other type using the miss colours.
        tvAddMeritDesc.text = String.format(
            "%s%s",
            fatBurnBean.tipText,
            if (fatBurnBean.tipType != 4) " +${
                fatBurnBean.meritRate.toFloat()
                    .vbFormatDecimal(2, RoundingMode.UP)
            }" else ""
        )
        val start: Int
        val end: Int
        when (fatBurnBean.tipType) {
            1 -> {// 完美
                start = ContextCompat.getColor(mContext, R.color.merit_perfect_start)
                end = ContextCompat.getColor(mContext, R.color.merit_perfect_end)
            }

            2 -> {// 良好
                start = ContextCompat.getColor(mContext, R.color.merit_good_start)
                end = ContextCompat.getColor(mContext, R.color.merit_good_end)
            }

            3 -> {// 酷炫
                start = ContextCompat.getColor(mContext, R.color.merit_cool_start)
                end = ContextCompat.getColor(mContext, R.color.merit_cool_end)
            }

            else -> {// 未达成
                start = ContextCompat.getColor(mContext, R.color.merit_miss_start)
                end = ContextCompat.getColor(mContext, R.color.merit_miss_end)
            }
        }
        LinearGradient(
            0f,
            0f,
            0f,
            tvAddMeritDesc.lineHeight.toFloat(),
            start,
            end,
            Shader.TileMode.CLAMP
        ).apply {
            tvAddMeritDesc.paint.shader = this
        }
        YoYo.with(Techniques.BounceIn).duration(1000).withListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The text hides 2 seconds after the 1-second bounce ends, using lifecycleScope so
                // the wait stops with the fragment.
                vbCountDownCoroutines(2, onFinish = {
                    tvAddMeritDesc.gone()
                }, scope = lifecycleScope)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        }).playOn(tvAddMeritDesc)
    }

    /**
     * 动画
     *
     * @param fromX  X轴起点
     * @param toX    X轴终点
     * @param fromY  Y轴起点
     * @param toY    Y轴终点
     * @param time   时间
     * @param view   目的View
     */
    fun setAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        time: Long,
        view: View
    ) {
        // Each animation is built only on the first call; later calls replay the same set with the
        // first call's coordinates and duration.
        if (mTranslateAnimation == null) {
            //  移动动画
            mTranslateAnimation = TranslateAnimation(fromX, toX, fromY, toY)
            mTranslateAnimation!!.duration = time
        }

        if (mScaleAnimation == null) {
            // 缩放动画
            mScaleAnimation =
                ScaleAnimation(1f, 0f, 1f, 0f, -1, 0f, -1, 0f)
            mScaleAnimation!!.duration = time
        }

        if (mAnimationSet == null) {
            mAnimationSet = AnimationSet(false)
            // 缩放变换为0
            mAnimationSet!!.addAnimation(mScaleAnimation)
            // 不用保持动画变换后的效果
            mAnimationSet!!.fillAfter = false
            // 开始移动动画设置
            mAnimationSet!!.addAnimation(mTranslateAnimation)
            mAnimationSet!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                // When the set ends, the added-merit text is cleared, the latest total merit rate
                // is shown if present, and the percentage pulses twice.
                override fun onAnimationEnd(animation: Animation) {
                    mDataBinding.tvMeritAdd.text = ""
                    val fatBurn = mViewModel.fatBurnBean.value
                    if (fatBurn != null) {
                        val meritRate = fatBurn.totalMeritRate.toFloat()
                        setMeritRate(meritRate)
                    }
                    YoYo.with(Techniques.Pulse).duration(200).repeat(2)
                        .playOn(mDataBinding.tvPercent)
                }

            })
        }
        view.startAnimation(mAnimationSet)
    }

    fun showGuideView(view: View, mmkvKey: String, guide: Component) {
        // Runs only while the key is unset. After 200 ms it builds the guide, marks the key once
        // the guide is shown, and dismisses it after 5 s. onDismiss clears the reference so the
        // delayed dismiss does nothing if the guide is already gone.
        if ((mmkvKey.mmkvGet(false) as Boolean).not()) {
            view.postDelayed({
                var guideView: Guide? = null
                val builder = GuideBuilder()
                builder.setTargetView(view).setAlpha(0)
                builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                        MMKV.defaultMMKV().encode(mmkvKey, true)
                    }

                    override fun onDismiss() {
                        guideView = null
                    }
                })
                builder.addComponent(guide)
                guideView = builder.createGuide()
                guideView?.show(mContext as Activity)
                view.postDelayed({
                    guideView?.dismiss()
                }, 5000)
            }, 200)
        }
    }

    fun getIsVipCourse(): Boolean {
        return isVipCourse
    }

    fun isShowMeritTipDialog(): Boolean {
        return meritTipDialog.isShowing
    }

    fun getFragmentsProgress(): ArrayList<VideoPlayerInfoParagraphFragment> {
        // Returns the internal list itself, so changes made by a caller affect pager indexing
        // here.
        return fragmentsProgress
    }


    /*
    * *********************** 挑战****************************
    * */
    /*
    * 点击确定, 开始上传用时间
    * */
    private fun createObserverChallengeConfirm() {
        // Confirming starts the report timer, begins playback and records the start time;
        // cancelling only begins playback, with no time reports.
        setCurrentPlayTime()
        playerStart()
        mStartTime = System.currentTimeMillis()
    }

    private fun createObserverChallengeCancel() {
        playerStart()
    }
}
