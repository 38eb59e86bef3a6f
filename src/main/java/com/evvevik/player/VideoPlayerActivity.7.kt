package com.evvevik.player

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.dialog.ChallengeResultDialog
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbHideFragment
import com.v.base.utils.vbRemoveFragment
import com.v.base.utils.vbShowFragment
import kotlinx.coroutines.Job

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener, BackgroundTrainingReminderOwner, VideoPlayerListener,
    SocketManagerListener, PlayerListener, RecordedCourseHeartRateHost {

    private lateinit var cover: String

    internal var socketManager: SocketManager? = null
    var deviceDispose: DeviceDispose? = null

    internal var isDataCompensationError = false

    private var isPlayComplete = false

    private var dataCompensationMap: Map<String, Any?>? = null
    lateinit var videoPlayerFoodFragment: Fragment

    internal fun reportRecords() {
        mViewModel.closePlayer(
            courseId,
            (mDataBinding.videoPlayer.getPlayerCurrentDuration() / 1000).toInt(),
            playerEnum
        ) {
            deviceDispose?.closeDataReporting()
            mDataBinding.videoPlayer.playerPause(false)
            socketManager?.heartbeatStop()
            if (playerEnum == TrainTypeEnum.MUSIC) {
                // Compensation needs the send manager to reach sportsEnd(); without it the screen
                // just closes.
                if (socketManager != null && socketManager!!.socketSendManager != null) {
                    loadingDialog.show()
                    dataCompensation()
                } else {
                    finish()
                }
            } else if (mViewModel.deviceDetailBean.value == null && (deviceDispose == null || deviceDispose?.sportsBean?.energy == 0f) && courseEquipmentType == "1") {
                finish()
            } else {
                // Any mode other than VIDEO or LIVE_RECORD that stopped before the end asks for
                // exit feedback instead of a report.
                if ((playerEnum != TrainTypeEnum.VIDEO && playerEnum != TrainTypeEnum.LIVE_RECORD) && !isPlayComplete) {
                    mViewModel.getExitFeedbackBean()
                } else {
                    if (isPlayComplete && isVideoChallenge == true) {
                        val isFinishVideo = isPlayComplete && isVideoChallenge == true
                        infoFragment.toSendVideoData(true)
                        val totalTime = challengeRankFragment.totalTime
                        ChallengeResultDialog(
                            mContext as FragmentActivity,
                            challengeRankFragment.getCurrentRank(),
                            totalTime
                        ) {
                            // The report is sent from the dialog callback, so it only goes out
                            // after the challenge result dialog is confirmed.
                            topAndReportFragment.finishSport(
                                mViewModel.deviceDetailBean.value?.id ?: "0",
                                EQUIPMENT_ID,
                                when (playerEnum) {
                                    TrainTypeEnum.LIVE,
                                    TrainTypeEnum.LIVE_RECORD,
                                    TrainTypeEnum.VIDEO -> {
                                        courseId
                                    }
                                    else -> {
                                        ""
                                    }
                                },
                                totalTime,
                                infoFragment.motionTime.toInt(),
                                isFinishVideo
                            )
                        }.show()
                    } else {
                        topAndReportFragment.finishSport(
                            equipmentId = mViewModel.deviceDetailBean.value?.id ?: "0",
                            equipmentType = EQUIPMENT_ID,
                            courseId = when (playerEnum) {
                                TrainTypeEnum.LIVE,
                                TrainTypeEnum.LIVE_RECORD,
                                TrainTypeEnum.VIDEO -> {
                                    courseId
                                }
                                else -> {
                                    ""
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    private fun dataCompensation() {
        if (isDataCompensationError) {
            return
        }
        val list = socketManager?.socketSendManager?.motionDataCacheBean
        // With no cached motion data there is nothing to upload, so the session ends straight
        // away.
        if (list.isNullOrEmpty()) {
            socketManager?.socketSendManager?.sportsEnd()
        } else {
            // The map is built once and cached, so every retry resends the same payload, including
            // the endTime taken on the first attempt.
            if (dataCompensationMap == null) {
                val bean = list[0]
                val jsonArray = JSONArray()
                list.forEach {
                    jsonArray.add(JSON.parseObject(it.json))
                }
                dataCompensationMap = mapOf(
                    Pair("localId", bean.onlyId),
                    Pair("bizType", bean.bizType),
                    Pair("bizId", bean.sportId),
                    Pair("courseId", courseId),
                    Pair("startTime", bean.onlyId),
                    Pair("endTime", System.currentTimeMillis()),
                    Pair("pageIndex", 1),
                    Pair("totalPage", 1),
                    Pair("deviceData", jsonArray)
                )
            }
            // The failure callback calls dataCompensation again, so uploads repeat until one
            // succeeds or isDataCompensationError is set; only success reaches sportsEnd().
            mViewModel.dataCompensation(dataCompensationMap, {
                socketManager?.socketSendManager?.sportsEnd()
            }, {
                dataCompensation()
            })
        }

    }

    /**
     * 营养
     */
    fun showFoodView(endBean: DeviceTrainEndNewBean) {
        returnDialog.dismiss()
        // New courses never show the nutrition layer and always go straight to onSocketSportEnd.
        if (isNewCourse) {
            endBean.isPopLayer = false
        }
        if (endBean.isPopLayer && playerEnum != TrainTypeEnum.VIDEO) {
            videoPlayerFoodFragment = vbGetFragment(
                this,
                "VideoPlayerFoodFragment",
                VideoPlayerFoodFragment::class.java,
                bundleOf(
                    Pair("Bean", endBean),
                    Pair("cover", cover)
                )
            )
            vbAddFragment(this, videoPlayerFoodFragment, mDataBinding.layoutContent.id)
            deviceDispose?.stopDevice()
            // Returning here defers onSocketSportEnd; onBackPressed calls it while this fragment
            // is visible.
            return
        }
        onSocketSportEnd(endBean.trainingRecordId)
    }

    fun cancelErrorJob() {
        loadingErrorDialog.dismiss()
        loadJob?.cancel()
    }

    private var loadJob: Job? = null

    private var isShowVip = false

    /**
     * 显示VIP引导页面
     */
    fun showVipView() {
        mDataBinding.videoPlayer.playerPause()
        if (mDataBinding.ivCover.visibility == View.VISIBLE) {
            setCoverHide()
        }
        // isShowVip is set here and never cleared in this class, so the VIP guide is added at most
        // once per activity instance.
        if (!isShowVip && !vipFragment.isAdded) {
            vbAddFragment(this, vipFragment, mDataBinding.layoutContent.id)
            isShowVip = true
        }
    }

    fun hideVipView() {
        vbRemoveFragment(this, vipFragment)
        mDataBinding.videoPlayer.playerStart()
        infoFragment.setExperience(false)
    }

    fun setIsExperience(flag: Boolean) {
        infoFragment.setExperience(flag)
    }

    fun hideBarrageView(isToolBack: Boolean) {
        // Heart-rate recorded courses route barrage and ranking state through the side panel,
        // never the plain barrage and ranking fragments.
        if (isHeartRateControlRecorded) {
            if (isToolBack) {
                recordedHeartRateSidePanelFragment.hideBarrageIfNeeded()
                if (recordedHeartRateSidePanelFragment.isAdded && recordedHeartRateSidePanelFragment.rankingStatus() == 1)
                    mViewModel.mode.value = 1
            }
            return
        }
        if (!barrageFragment.isAdded || !barrageFragment.isVisible)
            return
        vbHideFragment(this, barrageFragment)
        // Mode switches to 1 only on a toolbar action while the visible ranking is in status 1.
        if (isToolBack && rankingFragment.isAdded && rankingFragment.isVisible && rankingFragment.status == 1) {
            mViewModel.mode.value = 1
        }
    }

    fun showBarrageView(isToolBack: Boolean) {
        if (isHeartRateControlRecorded) {
            if (isToolBack) {
                recordedHeartRateSidePanelFragment.showBarrageIfNeeded()
                if (recordedHeartRateSidePanelFragment.isAdded && recordedHeartRateSidePanelFragment.rankingStatus() == 0)
                    mViewModel.mode.value = 0
            }
            return
        }
        if (barrageFragment.isVisible || !barrageFragment.isAdded) {
            return
        }
        vbShowFragment(this, barrageFragment)
        if (isToolBack && rankingFragment.isAdded && rankingFragment.isVisible && rankingFragment.status == 0) {
            mViewModel.mode.value = 0
        }
    }

    fun rankStatus(isShow: Boolean) {
        if (isHeartRateControlRecorded) {
            // Here the mode follows isShow directly; otherwise it only changes when the barrage
            // visibility already matches.
            mViewModel.mode.value = if (isShow) 0 else 1
            return
        }
        if (barrageFragment.isAdded && isShow && barrageFragment.isVisible) {
            mViewModel.mode.value = 0
        }
        if (barrageFragment.isAdded && !isShow && barrageFragment.isHidden) {
            mViewModel.mode.value = 1
        }
    }

    private fun finishRankingPanel() {
        if (isHeartRateControlRecorded)
            recordedHeartRateSidePanelFragment.finishSidePanel()
        else
            rankingFragment.finishView()
    }

    fun playerDownDefinition(definition: String) {
        toolsFragment.playerDownDefinition(definition)
    }

    override fun onBackPressed() {
        tagClick("btn_play_return")
        // With the cover or VIP guide showing, training has not started, so the screen closes
        // without the confirm dialog.
        if (mDataBinding.ivCover.isVisible || vipFragment.isVisible) {
            finish()
        } else if (this::videoPlayerFoodFragment.isInitialized && videoPlayerFoodFragment.isVisible) {
            onSocketSportEnd(mViewModel.deviceTrainEndBean.value?.trainingRecordId)
        } else if (mViewModel.sportsDataBean.value?.configs?.isEmpty() == true) {
            finish()
        } else {
            returnDialog.show()
        }
    }
}
