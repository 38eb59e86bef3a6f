/*
 * Shows the barrage list for the video player, a banner for people entering, and the controls for
 * sending messages. Socket messages come in through receiveSocketBarrage. For recorded sessions,
 * messages are instead requested one time window at a time as playback progress ticks. Those timed
 * messages wait in bulletMessages and move into barrageList once playback reaches their second.
 * The list follows new items only while hasScrollVerticalBottom is set; otherwise an unread badge
 * counts them. Entry messages (type 2) queue in queuePeople and animate one at a time.
 */
package com.evvevik.player

import com.evvevik.player.listener.aliPlayerView
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.CommonApp
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.common.utils.SmoothScrollLayoutManager
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.formatVipDiamondLabel
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.databinding.PFragmentVideoPlayerBarrageBinding
import com.evvevik.player.dialog.SendBarrageDialog
import com.evvevik.player.listener.DialogSendBarrageListener
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.playToast
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.track.tagClick
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible
import java.text.MessageFormat

class VideoPlayerBarrageFragment : VideoPlayerFragment<PFragmentVideoPlayerBarrageBinding, VideoPlayViewModel>(),
    View.OnClickListener, DialogSendBarrageListener {
    /**
     * Length in seconds of each recorded-barrage request window.
     */
    private val intervalTime = 30
    /**
     * Start second of the next window to request; the progress callback advances it.
     */
    private var barrageStartTime: Long = 0//每次start请求的时间
    private var currentSecond: Long = 0//当前进度 （秒为单位）
    private val barrageList: MutableList<SocketLiveBarrageBean.BulletMessage> = mutableListOf()
    private val mAdapter by lazy { MyAdapter(barrageList) }
    /**
     * Entry messages waiting for the banner; new ones go in front, so the newest shows first.
     */
    private val queuePeople: MutableList<SocketLiveBarrageBean.BulletMessage> = mutableListOf()
    /**
     * Timed messages not yet shown; they are released by the progress callback once playback
     * reaches their bulletTime.
     */
    private val bulletMessages: MutableList<SocketLiveBarrageBean.BulletMessage> = mutableListOf()
    private var dialogBarrageEdit: SendBarrageDialog? = null
    /**
     * True while the list should follow new messages; touches clear it, and stopping at the bottom
     * sets it again.
     */
    private var hasScrollVerticalBottom = true
    /**
     * Count shown on the badge; it resets only when the list settles at the bottom.
     */
    private var unReadNum = 0
    private val options: RequestOptions = RequestOptions.circleCropTransform()
    var isShowPeopleBarrage = false
    var lastClickTime = 0L
    var clickNum = 0

    override fun initData() {
        mDataBinding.v = this@VideoPlayerBarrageFragment
        mDataBinding.recyclerView.layoutManager = SmoothScrollLayoutManager(context)
        mDataBinding.recyclerView.adapter = mAdapter
        // Any touch action other than a move, including down and up, stops auto-follow. Returning
        // false still lets the list handle the touch.
        mDataBinding.recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
            } else {
                hasScrollVerticalBottom = false
            }
            false
        }
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Settling at the very bottom restores auto-follow, hides the badge and clears the
                // count. It also refreshes the adapter, because additions made while the list was
                // moving skipped notification.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        hasScrollVerticalBottom = true
                        mAdapter.notifyDataSetChanged()
                        mDataBinding.tvUnreadNum.visibility = View.GONE
                        unReadNum = 0
                    }
                }
            }
        })

        // Seeds the list with a welcome line of type 12, which the adapter draws in the system
        // color.
        sendBarrage(
            SocketLiveBarrageBean.BulletMessage(
                msg_type = 12,
                content = getString(R.string.p_string_barrage_welcome_live)
            )
        )
    }

    /**
     * Adds a batch of messages. The badge counts every message: five messages released together
     * add 5.
     */
    private fun sendBarrage(messages: List<SocketLiveBarrageBean.BulletMessage>) {
        barrageList.addAll(messages)
        // Notification is skipped while the list is moving; the idle-at-bottom branch of the
        // scroll listener refreshes it later.
        if (mDataBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mAdapter.notifyDataSetChanged()
        }
        if (hasScrollVerticalBottom) {
            mDataBinding.recyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
        } else {
            unReadNum += messages.size
            mDataBinding.tvUnreadNum.text = MessageFormat.format("{0}条新消息", unReadNum)
            mDataBinding.tvUnreadNum.visibility = View.VISIBLE
        }
    }

    /**
     * Routes one message: type 2 goes to the entry banner queue and never to the list; every other
     * type is appended with the same follow-or-badge logic as the batch overload, adding 1 to the
     * badge.
     */
    private fun sendBarrage(bean: SocketLiveBarrageBean.BulletMessage) {
        if (bean.msg_type == 2) {
            queuePeople.add(0, bean)
            showEnterLive()
        } else {
            barrageList.add(bean)
            if (mDataBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                mAdapter.notifyDataSetChanged()
            }
            if (hasScrollVerticalBottom) {
                mDataBinding.recyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
            } else {
                unReadNum++
                mDataBinding.tvUnreadNum.text = MessageFormat.format("{0}条新消息", unReadNum)
                mDataBinding.tvUnreadNum.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showEnterLive() {
        // The flag blocks a second banner while one is playing. The fade-out end handler calls
        // back in here, so the queue drains one entry per cycle of roughly 800 ms in, 1000 ms wait
        // and 800 ms out.
        if (!isShowPeopleBarrage && queuePeople.size > 0) {
            val it = queuePeople.removeAt(0)
            val imageRes1 = (it.vipType ?: 0).formatVipDiamondLabel()
            // The VIP label shows only for vipType 30 and only when a drawable resource exists for
            // it.
            if (imageRes1 != 0 && it.vipType == 30) {
                mDataBinding.ivVip.vbVisible()
                mDataBinding.ivVip.setImageResource(imageRes1)
            } else {
                mDataBinding.ivVip.vbGone()
            }

            Glide.with(mContext).load(it.avatar).apply(options)
                .placeholder(R.mipmap.pic_default_avatar_man).into(mDataBinding.ivAvatar)
            // The avatar frame view is hidden when there is no frame URL, so a frame from an
            // earlier entry does not stay visible.
            if (it.avatar_box.isNotEmpty()) {
                mDataBinding.ivAvatarBg.vbVisible()
                Glide.with(mContext).load(it.avatar_box).into(mDataBinding.ivAvatarBg)
            } else {
                mDataBinding.ivAvatarBg.vbGone()
            }
            mDataBinding.tvNickName.text = it.currentNickname()
            // 动画结束后隐藏出现区域
            YoYo.with(Techniques.FadeInRight)
                .duration(800)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        // The flag is set when the fade-in actually starts and cleared only after
                        // the fade-out ends.
                        isShowPeopleBarrage = true
                        if (mDataBinding.clEnter.visibility != View.VISIBLE) {
                            mDataBinding.clEnter.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        YoYo.with(Techniques.FadeOutRight)
                            .duration(800)
                            .delay(1000)
                            .withListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    // Clearing the flag before recursing is required; otherwise
                                    // showEnterLive would return at once and the queue would
                                    // stall.
                                    isShowPeopleBarrage = false
                                    showEnterLive()
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }

                            }).playOn(mDataBinding.clEnter)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                }).playOn(mDataBinding.clEnter)
        }
    }

    override fun createObserver() {
        mViewModel.bulletMessages.observe(this) {
            // Fetched window results are appended to the pending queue; the progress callback
            // releases them.
            it?.let { it1 -> bulletMessages.addAll(it1) }
        }
        // The send dialog is created only after playback details arrive, so the edit button does
        // nothing before then. The cast requires playDetails to be a LiveAndLiveRecordDetailsBean.
        mViewModel.videoPlayInit.observe(this) { data ->
            dialogBarrageEdit = SendBarrageDialog(
                activity as Activity,
                (data.playDetails as LiveAndLiveRecordDetailsBean).hotWords.toMutableList(),
                this@VideoPlayerBarrageFragment
            )
        }

        mViewModel.parentBean.observe(this) {
            // Updated hot words go to the dialog, if it already exists, and to the rotating hint
            // text, which changes every 3000.
            dialogBarrageEdit?.refreshBarrage(it.hotWords.toMutableList())
            mDataBinding.tvBarrage.run {
                setDataList(it.hotWords)
                startScroll(3000)
            }
        }
    }

    //获取存储弹幕
    @SuppressLint("SetTextI18n")
    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        currentSecond = lengthCurrent / 1000
        // One window per progress tick. With a start of 0, the request at second 1 covers 0–30 and
        // moves the start to 30. A seek of a window or more moves the start to the window of the
        // new position and drops the messages still queued.
        if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD
            && (currentSecond >= barrageStartTime + intervalTime || currentSecond < barrageStartTime - intervalTime)
        ) {
            barrageStartTime = currentSecond / intervalTime * intervalTime
            bulletMessages.clear()
        }
        // Each window is requested once, when playback passes its start. After a reset to 90,
        // second 95 requests 90–120 and moves the start to 120; the next request comes at second
        // 121. At exactly second 90 nothing is requested until second 91.
        if (currentSecond > barrageStartTime) {
            //录播时才有的获取历史弹幕
            if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE_RECORD) {
                mViewModel.getLiveRecordBarrage(
                    (mContext as VideoPlayerActivity).courseId,
                    barrageStartTime,
                    intervalTime,
                )
                barrageStartTime += intervalTime
            }
        }

        // Release is gated on the first queued message's time. After that, every queued message at
        // or before the current second moves to the list in one batch. For example, with a queue
        // of 31, 33 and 40 at second 33, the messages at 31 and 33 go out together.
        if (bulletMessages.isNotEmpty() && currentSecond >= bulletMessages[0].bulletTime) {
            val findList = bulletMessages.filter { it.bulletTime <= currentSecond }
            findList.forEach {
                bulletMessages.remove(it)
            }
            sendBarrage(findList)
        }
    }

    /**
     * Created lazily so that the binding exists; it uses the slower per-pixel speed for the badge
     * jump.
     */
    private val linearSmoothScroller by lazy { BarrageSmoothScroller(mDataBinding.recyclerView.context) }
    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.tvUnreadNum.id -> {
                // Jumps to the last item; reaching the bottom and going idle lets the scroll
                // listener clear the badge.
                linearSmoothScroller.targetPosition = mAdapter.itemCount - 1
                if (mDataBinding.recyclerView.layoutManager != null) {
                    mDataBinding.recyclerView.layoutManager!!
                        .startSmoothScroll(linearSmoothScroller)
                }
            }
            mDataBinding.llEdit.id -> {//弹幕编辑
                if (fragmentManager != null && dialogBarrageEdit != null) {
                    dialogBarrageEdit!!.show(requireFragmentManager(), "dialogSendBarrage")
                }
                tagClick(
                    "btn_play_edit_damu",
                    hashMapOf("course_id" to (mContext as VideoPlayerActivity).courseId)
                )
            }
            mDataBinding.tvSendBarrage.id -> {//发送弹幕

                // Throttle: a click more than 2 seconds after the last window start opens a new
                // window and sends. Inside a window, clicks 2 and 3 still send. Click 4 shows a
                // warning and disables the button until the countdown of 5 finishes, which resets
                // both counters. lastClickTime moves only when a window opens, so the window is
                // measured from its first click.
                clickNum++

                if (System.currentTimeMillis() - lastClickTime > 2 * 1000) {
                    lastClickTime = System.currentTimeMillis()
                    clickNum = 1

                    sendBarrage(mDataBinding.tvBarrage.currentString)
                } else if (clickNum > 3) {
                    "上弹幕过于频繁，请稍后再试".playToast()
                    mDataBinding.tvSendBarrage.isEnabled = false
                    vbCountDownCoroutines(
                        5,
                        scope = lifecycleScope,
                        onFinish = {
                            mDataBinding.tvSendBarrage.isEnabled = true
                            lastClickTime = 0
                            clickNum = 0
                        }
                    )
                } else {
                    sendBarrage(mDataBinding.tvBarrage.currentString)
                }
                tagClick(
                    "btn_play_send_damu",
                    hashMapOf("course_id" to (mContext as VideoPlayerActivity).courseId)
                )
            }
        }
    }

    //发送弹幕
    override fun sendBarrage(s: String) {
        // Empty text is ignored, so the hint ticker having no current string sends nothing.
        if (s.isEmpty()) return
        val bean = SocketLiveBarrageBean.BulletMessage(
            nickname = CommonApp.instance.userInfoBean.userBasicDataDTO?.nickname ?: "",
            bulletTime = currentSecond.toInt(),
            msg_type = 1,
            content = s,
            uid = CommonApp.instance.userInfoBean.userBasicDataDTO?.accountId ?: "",
            vipType = if (CommonApp.instance.userInfoBean.memberInfoDataDTO?.isMember == 1)
                CommonApp.instance.userInfoBean.memberInfoDataDTO?.vipType ?: 0 else 0
        )
        // In live mode the message is only pushed over the socket and is not added to the list
        // here.
        if (videoPlayerListener.aliPlayerView.playerEnum == TrainTypeEnum.LIVE) {
            (mContext as VideoPlayerActivity).sendLiveBarrage(
                SocketLiveBarrageBean(
                    2,
                    bean,
                    2
                )
            )
        } else {
            // In recorded mode the message becomes type 11, the style for the user's own messages,
            // and goes to the front of the pending queue. Its bulletTime equals the current
            // second, so the next progress tick releases it. It is also uploaded against the
            // current second.
            bean.msg_type = 11
            bulletMessages.add(0, bean)
            //录播弹幕上传
            mViewModel.addLiveRecordBarrage(
                (mContext as VideoPlayerActivity).courseId,
                currentSecond,
                s
            )
        }
    }

    fun receiveSocketBarrage(bean: SocketLiveBarrageBean.BulletMessage) {
        sendBarrage(bean)
    }

    override fun keyboardHeight(height: Int) {
        dialogBarrageEdit?.setKeyboardHeight(height)
    }

    override fun onDestroyView() {
        // Drops pending entry banners and stops the hint ticker before the view goes away.
        queuePeople.clear()
        mDataBinding.tvBarrage.stopScroll()
        super.onDestroyView()
    }

    //适配器
    class MyAdapter(data: MutableList<SocketLiveBarrageBean.BulletMessage>) :
        BaseQuickAdapter<SocketLiveBarrageBean.BulletMessage, BaseViewHolder>(
            R.layout.p_view_barrage_live_show_item, data
        ) {
        /**
         * Any exception while formatting blanks the text instead of failing the bind.
         */
        override fun convert(holder: BaseViewHolder, item: SocketLiveBarrageBean.BulletMessage) {
            try {
                itemFormat(item, holder.getView(R.id.tvContent))
            } catch (e: Exception) {
                e.printStackTrace()
                holder.setText(R.id.tvContent, "")
            }
        }

        @SuppressLint("SetTextI18n")
        private fun itemFormat(item: SocketLiveBarrageBean.BulletMessage, mTextView: TextView) {
            // The default background is set first because recycled views may still carry the type
            // 11 background.
            mTextView.setBackgroundResource(R.drawable.p_shape_other_barrage)
            when (item.msg_type) {
                2 -> {//进入直播间
                    SpanUtils.with(mTextView)
                        .append(item.content)
                        .setForegroundColor(Color.parseColor("#17D2E3"))
                        .create()
                }
                11 -> {//录播我的弹幕
                    mTextView.setBackgroundResource(R.drawable.p_shape_my_barrage)
                    // Type 11 takes its VIP label from the current user's membership, not from the
                    // message, and shows it only for vipType 30.
                    val imageRes = (CommonApp.instance.userInfoBean.memberInfoDataDTO?.vipType ?: 0).formatVipDiamondLabel(
                        true
                    )
                    val span = SpanUtils.with(mTextView)
                    if (imageRes != 0 && CommonApp.instance.userInfoBean.memberInfoDataDTO?.vipType == 30) {
                        span.appendImage(imageRes)
                    }
                    span.append(item.currentNickname())
                        .setForegroundColor(Color.parseColor("#17D2E3"))
                        .append(item.content)
                        .setForegroundColor(Color.parseColor("#FFFFFF"))
                        .create()
                }
                12 -> {//系统消息
                    SpanUtils.with(mTextView)
                        .append(item.content)
                        .setForegroundColor(Color.parseColor("#F8B570"))
                        .create()
                }
                else -> {//其他用户弹幕
                    val span = SpanUtils.with(mTextView)
                    // Other users' messages show a label only when their own vipType is 30 and a
                    // resource exists for it.
                    if (item.vipType == 30) {
                        val imageRes = (item.vipType ?: 0).formatVipDiamondLabel(false)
                        if (imageRes != 0) {
                            span.appendImage(imageRes)
                        }
                    }
                    span.append(item.currentNickname())
                        .setForegroundColor(Color.parseColor("#CDCDCD"))
                        .append(item.content)
                        .setForegroundColor(Color.parseColor("#FFFFFF"))
                        .create()
                }
            }
        }
    }
}
