/*
 * Shows one motion's explanation as a sheet and plays its intro video through an Aliyun player.
 * initData sets the VIP label and landscape layout, then getCourse starts a request;
 * showCourseDetail is the success callback that fills the views and creates the player. The player
 * is only created there, so taps before the response arrive call methods on a null player and do
 * nothing. Members start playback from the cover or play buttons, and non-members are sent to the
 * VIP page instead. Player listeners switch between the cover with its controls and the video
 * surface, and dismiss releases the player.
 */
package com.evvevik.motion.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.loadRichText
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.motion.MotionPlayerFullActivity
import com.evvevik.motion.databinding.MDialogMotionExplanationBinding
import com.evvevik.motion.model.MotionBean
import com.evvevik.motion.utils.httpToHttps
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.goActivity
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbSetViewLayoutParams
import com.v.base.utils.vbSetViewMargins
import com.v.base.utils.vbVisible
import com.v.log.util.log
import kotlinx.coroutines.launch

//动作讲解
class MotionExplanationDialog(
    internal val mContext: Context,
    private val orientation: Int = 1, //方向，0为横屏
    internal val id: String
) : VBDialog<MDialogMotionExplanationBinding>(mContext), View.OnClickListener {
    /**
     * Time in ms of a pending first tap on fl; 0 means no tap is waiting to be paired.
     */
    private var lastClickTime = 0L

    /**
     * Null until showCourseDetail creates the player and null again after dismiss; every use goes
     * through ?., so calls made while it is null do nothing.
     */
    internal var mAliPlayer: AliPlayer? = null
    /**
     * Set by dismiss and checked in showCourseDetail, so a response that arrives after closing
     * does not create a player that nothing would release.
     */
    private var dismissed = false
    /**
     * Copied from the course detail; the follow button treats 1 as already followed.
     */
    internal var coachFollowStatus = 0
    internal var coachId = ""
    /**
     * Kept as received and converted with httpToHttps at each use, unlike cover, which is stored
     * already converted.
     */
    internal var introduceVideo = ""
    internal var cover = ""
    override fun initData() {
        mDataBinding.v = this
        //处理会员标签
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30) {
            mDataBinding.tvVip.vbGone()
        } else {
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember() == 1) {
                mDataBinding.tvVip.vbGone()
            } else {
                mDataBinding.tvVip.vbVisible()
                mDataBinding.tvVip.formatVipCourseLabel(10, false, 0)
            }
        }
        //设置横屏样式
        if (orientation == 0) {
            // Landscape layout: outer margins are removed, the close icon moves down by 30, and
            // the root is sized to 375dp converted to pixels.
            mDataBinding.rootLayout.vbSetViewMargins(0, 0, 0, 0)
            mDataBinding.ivClose.vbSetViewMargins(0, 30, 0, 0)
            mDataBinding.rootLayout.vbSetViewLayoutParams(375.vbDp2px2Int(mContext))
            "横屏".log("MotionExplanationDialog")
        } else {
            "竖屏".log("MotionExplanationDialog")
        }
        // The request runs asynchronously, so the views stay empty until showCourseDetail runs.
        getCourse()
        //关注
        mDataBinding.tvAttention.setOnClickListener {
            "点击了".log("20251224")
            // Unfollowing asks for confirmation, and which == 1 means the second button was
            // pressed; following sends 1 right away.
            if (coachFollowStatus == 1) {
                HintDialog(mContext).setContent("确认不再关注该教练？").setButtonText("取消", "确定")
                    .setClickListener { _, which ->
                        if (which == 1) {
                            setCoachCollected(2)
                        }
                    }.show()
            } else {
                setCoachCollected(1)
            }

        }
        // Two taps under 300 ms apart count as a double tap: taps at 1000 and 1250 give 250, which
        // fires. Resetting to 0 means a third tap at 1400 starts a new pair instead of firing
        // again; taps at 1000 and 1400 give 400, so the second becomes the new first tap.
        mDataBinding.fl.setOnClickListener {
            // 双击时才处理
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 300) {
                handleDoubleClick()
                lastClickTime = 0L
            } else {
                // 记录第一次点击时间
                lastClickTime = currentTime
            }
        }

    }

    /**
     * Pauses rather than stops, then brings back the cover and controls and hides the video
     * surface.
     */
    fun handleDoubleClick() {
        mAliPlayer?.pause()
        mDataBinding.ivCover.vbVisible()
        mDataBinding.ivCover.vbLoad(cover)
        showControls()
    }

    /**
     * Builds a new UrlSource on each call, then prepares and starts. The rendering-start listener
     * later switches the view to the video surface.
     */
    fun toStartPlay(){
        val source = UrlSource()
        source.setUri(introduceVideo.httpToHttps())
        mAliPlayer?.setDataSource(source)
        mAliPlayer?.prepare()
        mAliPlayer?.start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The cover, the play icon and the play text share one rule: members start playback,
            // and everyone else is routed to the VIP page with 10.
            mDataBinding.ivCover.id -> {
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember() == 1) {
                    toStartPlay()
                } else {
                    //非会员打开vip界面
                    RouterConstant.RouterVIPActivity().go(context, 10, null)
                }
            }

            mDataBinding.ivPlay.id ->{
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember() == 1) {
                    toStartPlay()
                } else {
                    //非会员打开vip界面
                    RouterConstant.RouterVIPActivity().go(context, 10, null)
                }
            }

            mDataBinding.tvPlay.id ->{
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember() == 1) {
                    toStartPlay()
                } else {
                    //非会员打开vip界面
                    RouterConstant.RouterVIPActivity().go(context, 10, null)
                }
            }

            // The playback position is read before stop so the full-screen activity can resume
            // from it; it is 0 when no player exists.
            mDataBinding.ivFull.id -> {
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember() == 1) {
                    mDataBinding.ivCover.vbVisible()
                    mContext.goActivity(
                        MotionPlayerFullActivity::class.java, bundleOf(
                            "url" to introduceVideo.httpToHttps(),
                            "orientation" to orientation,
                            "playedDuration" to (mAliPlayer?.currentPosition ?: 0L)
                        )
                    )
                    mAliPlayer?.stop()
                } else {
                    //非会员打开vip界面
                    RouterConstant.RouterVIPActivity().go(context, 10, null)
                }

            }

            mDataBinding.ivClose.id -> {
                dismiss()
            }

            // Opens the coach page with coachId, which is still empty if the detail has not
            // arrived.
            mDataBinding.ivCoachHead.id -> {
                RouterConstant.CoachActivity().go(mContext, coachId)
            }
        }
    }

    override fun useDirection(): VBDialogOrientation {
        ("orientation::" + orientation).log("20251224")
        // Orientation 0 makes the sheet come from the right; every other value makes it come from
        // the bottom.
        return if (orientation == 0) VBDialogOrientation.RIGHT else VBDialogOrientation.BOTTOM
    }

    /**
     * Called on rendering start: hides the controls and shows the video surface.
     */
    internal fun play() {
        mDataBinding.clTools.vbGone()
        mDataBinding.aliDisplayView.vbVisible()
    }

    /**
     * Reverse of play; called on completion and on a double tap.
     */
    internal fun showControls() {
        mDataBinding.clTools.vbVisible()
        mDataBinding.aliDisplayView.vbGone()
    }


    override fun dismiss() {
        // The flag is set before release so a late showCourseDetail skips creating a player;
        // nulling the field turns later ?. calls into no-ops.
        dismissed = true
        mAliPlayer?.stop()
        mAliPlayer?.release()
        mAliPlayer = null
        super.dismiss()
    }

    /**
     * 关注或取消关注教练
     * @param coachCollected 1:关注，2：取消关注
     */
    internal fun setCoachCollected(coachCollected: Int) {
        // The coroutine scope comes from mContext's type; any type not listed throws
        // ClassCastException before the request starts.
        val scope = when (val owner: Any = mContext) {
            is BaseViewModel -> owner.viewModelScope
            is AppCompatActivity -> owner.lifecycleScope
            is Fragment -> owner.lifecycleScope
            else -> {
                throw ClassCastException("类型只能在BaseViewModel,AppCompatActivity,Fragment")
            }
        }
        scope.launch {
            // Sends this dialog and the 1 or 2 value along with the fixed arguments shown.
            requestCoachCollect(
                false,
                mContext,
                "",
                null,
                true,
                null,
                this@MotionExplanationDialog,
                coachCollected
            )
        }
    }

    /**
     * Uses the same scope rule as setCoachCollected and passes this dialog in two argument
     * positions.
     */
    private fun getCourse() {
        val scope = when (val owner: Any = mContext) {
            is BaseViewModel -> owner.viewModelScope
            is AppCompatActivity -> owner.lifecycleScope
            is Fragment -> owner.lifecycleScope
            else -> {
                throw ClassCastException("类型只能在BaseViewModel,AppCompatActivity,Fragment")
            }
        }
        scope.launch {
            requestCourse(
                false,
                mContext,
                "",
                null,
                true,
                null,
                this@MotionExplanationDialog,
                this@MotionExplanationDialog
            )
        }
    }

    // 课程详情请求成功后的回调
    internal fun showCourseDetail(
        showDialog: Boolean = false,
        context: Any? = null,
        resultState: MutableLiveData<Any?>?,
        data: Any
    ) {
        // The loading dialog is closed only when showDialog is true and the context is a
        // BaseViewModel.
        if (showDialog && context is BaseViewModel) {
            context.loadingChange.dismissDialog.postValue(false)
        }
        // The raw data is posted before the cast, so observers receive it even if the cast below
        // throws.
        resultState?.postValue(data)
        // Throws ClassCastException for any other type; after this line data is smart-cast to
        // Detail.
        data as MotionBean.Section.Step.Detail
        coachFollowStatus = data.coachFollowStatus
        coachId = data.coachId
        cover = data.cover.httpToHttps()
        introduceVideo = data.introduceVideo
        //标题
        mDataBinding.tvTitle.text = data.name
        //标签
        mDataBinding.tvMsg.text = "锻炼部位：${data.part}"
        mDataBinding.ivCoachHead.vbLoadCircle(data.coachAvatar.httpToHttps())
        mDataBinding.tvCoachName.text = data.coachName
        mDataBinding.tvCoachDesc.text = data.coachIntroduce
        //封面
        mDataBinding.ivCover.vbLoad(data.cover.httpToHttps())
        //视频
        if (dismissed) return
        // All the text and images above are filled even after dismissal; only player creation
        // stops at the dismissed check.
        val mAliPlayer = AliPlayerFactory.createAliPlayer(mContext)

        // Fills the view while keeping the aspect ratio, so the video may be cropped.
        mAliPlayer.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
        // Chooses the TextureView surface before the view is attached to the player.
        mDataBinding.aliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)

        mAliPlayer.setDisplayView(mDataBinding.aliDisplayView)
        mAliPlayer.setOnStateChangedListener { newState ->
            if (newState == IPlayer.started) {
                // Hides the cover once playback reaches the started state.
                mDataBinding.ivCover.vbGone()
            }
        }
        // The local val shadows the field; assigning it here lets dismiss and the click handlers
        // reach the player.
        this.mAliPlayer = mAliPlayer
        this.mAliPlayer?.setOnRenderingStartListener { play() }
        this.mAliPlayer?.setOnCompletionListener { showControls() }
        //介绍
        mDataBinding.tvInfo.loadRichText(data.introduce, 14)

    }
}
