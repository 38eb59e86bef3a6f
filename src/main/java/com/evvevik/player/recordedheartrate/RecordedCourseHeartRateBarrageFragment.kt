/*
 * Shows a scrolling list of chat messages over a video player, a fading banner for queued
 * user-entry messages, and a send button that posts the hot word currently scrolling in tvBarrage.
 * For recorded courses, onPlayerProgressCurrent requests 30-second windows from the view model,
 * whose observer appends them to bulletMessages. Each progress tick then moves the messages that
 * are due into barrageList, the adapter's backing list. For live playback, messages arrive through
 * receiveSocketBarrage instead. The flag hasScrollVerticalBottom is shared by the touch, scroll
 * and send paths, and it decides whether a new item scrolls the list or raises the unread counter
 * in tvUnreadNum.
 */
package com.evvevik.player.recordedheartrate

import android.animation.Animator
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.CommonApp
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.common.socket.SocketLiveBarrageBean.BulletMessage
import com.evvevik.common.utils.SmoothScrollLayoutManager
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.formatVipDiamondLabel
import com.evvevik.player.R
import com.evvevik.player.VideoPlayerActivity
import com.evvevik.player.VideoPlayerFragment
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.databinding.PFragmentRecordedHrBarrageBinding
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

class RecordedCourseHeartRateBarrageFragment : VideoPlayerFragment<PFragmentRecordedHrBarrageBinding,
    VideoPlayViewModel>(), View.OnClickListener, DialogSendBarrageListener {

    /**
     * Length in seconds of each recorded-message window, used both as the request size and to
     * align the window start.
     */
    private val intervalTime = 30

    /**
     * Same list instance the adapter renders, so adding to it and then notifying the adapter is
     * how rows appear.
     */
    private val barrageList: MutableList<BulletMessage> = ArrayList()

    private val mAdapter: MyAdapter by lazy {
        MyAdapter(barrageList, true)
    }

    /**
     * Pending entry messages for the banner; they are inserted and removed at index 0, so the
     * newest arrival is shown next.
     */
    private val queuePeople: MutableList<BulletMessage> = mutableListOf()

    //弹幕数据
    private val bulletMessages: MutableList<BulletMessage> = mutableListOf()

    /**
     * Built only when videoPlayInit emits; until then it is null and tapping the edit button opens
     * nothing.
     */
    private var dialogBarrageEdit: SendBarrageDialog? = null

    /** 是否滑到recycleView 底部 */
    private var hasScrollVerticalBottom = true  //是否滑动到底部
    /**
     * Messages added while auto-follow is off; it is reset once the list settles at the bottom.
     */
    private var unReadNum = 0

    //头像处理
    private val options =
        RequestOptions.circleCropTransform()

    /**
     * Slower scroller for the unread tap: 100 / densityDpi is milliseconds per pixel, so one inch
     * takes 100 ms, and at 480 dpi a pixel takes about 0.21 ms.
     */
    private val linearSmoothScroller by lazy {
        object : LinearSmoothScroller(mDataBinding.recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 100f / displayMetrics.densityDpi
            }
        }
    }

    /** 录播弹幕开始请求时间 */
    private var barrageStartTime = 0L

    /**
     * Binds this fragment as the click handler, installs the list and its follow logic, and posts
     * the welcome line as the first row.
     */
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.recyclerView.apply {
            layoutManager = SmoothScrollLayoutManager(this@RecordedCourseHeartRateBarrageFragment.context)
            adapter = mAdapter
        }

        // A move touch, that is a drag, turns off auto-follow so new messages stop pulling the
        // list. Returning false still lets RecyclerView handle the gesture.
        mDataBinding.recyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                hasScrollVerticalBottom = false
            }
            false
        }
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A direction of 1 means downward, so an idle list that cannot scroll further down
                // is at the bottom, and following resumes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(
                        1
                    )
                ) {
                    hasScrollVerticalBottom = true
                    // Catches up on rows added while the list was moving, because both sendBarrage
                    // overloads only notify when the scroll state is idle.
                    mAdapter.notifyDataSetChanged()
                    mDataBinding.tvUnreadNum.visibility = View.GONE
                    unReadNum = 0
                }
            }
        })

        // Type 12 is drawn by the adapter as plain orange text with no nickname.
        val systemContentMessage = BulletMessage().apply {
            content = getString(R.string.p_string_barrage_welcome_live)
            msg_type = 12
        }
        sendBarrage(systemContentMessage)
    }

    /**
     * 发送多条消息
     */
    private fun sendBarrage(messages: MutableList<BulletMessage>) {
        // Batch path used by the progress callback when several recorded messages fall due on the
        // same tick.
        barrageList.addAll(messages)
        // Notifying mid-scroll is skipped; the idle listener above refreshes later.
        if (mDataBinding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mAdapter.notifyDataSetChanged()
        }
        if (hasScrollVerticalBottom) {
            mDataBinding.recyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
        } else {
            // This counts every message in the batch.
            unReadNum += messages.size
            // For example, 3 unread gives "3条新消息".
            mDataBinding.tvUnreadNum.text = MessageFormat.format("{0}条新消息", unReadNum)
            mDataBinding.tvUnreadNum.visibility = View.VISIBLE
        }
    }


    /**
     * Single-message path for the welcome line and socket messages; type 2 entries go to the
     * banner queue and never reach the list.
     */
    private fun sendBarrage(bean: BulletMessage) {
        if (bean.msg_type == 2) {  // 排队人线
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


    /**
     * True from the start of the fade-in until the end of the fade-out, so queued entries are
     * shown one after another.
     */
    var isShowPeopleBarrage = false

    /**
     * Each entry takes about 2.6 s: an 800 ms fade-in, a 1000 ms delay, then an 800 ms fade-out.
     */
    fun showEnterLive() {
        if (!isShowPeopleBarrage && queuePeople.size > 0) {
            val bulletMessage = queuePeople.removeAt(0)
            // vip头像
            val vipRes = bulletMessage.vipType.formatVipDiamondLabel()
            // The badge is shown only for vipType 30 when a resource exists; any other value hides
            // it, so a recycled badge never lingers.
            if (vipRes != 0 && bulletMessage.vipType == 30) {
                mDataBinding.ivVip.vbVisible()
                mDataBinding.ivVip.setImageResource(vipRes)
            } else {
                mDataBinding.ivVip.vbGone()
            }
            // 头像
            Glide.with(mContext).load(bulletMessage.avatar).apply(options)
                .placeholder(R.mipmap.pic_default_avatar_man)
                .into(mDataBinding.ivAvatar)
            //头像框
            if (bulletMessage.avatar_box.isNullOrEmpty()) {
                mDataBinding.ivAvatarBg.vbGone()
            } else {
                mDataBinding.ivAvatarBg.vbVisible()
                Glide.with(mContext).load(bulletMessage.avatar_box).into(mDataBinding.ivAvatarBg)
            }
            mDataBinding.tvNickName.text = bulletMessage.currentNickname()
            YoYo.with(Techniques.FadeInRight).duration(800)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        isShowPeopleBarrage = true
                        if (mDataBinding.clEnter.visibility != View.VISIBLE) {
                            mDataBinding.clEnter.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        YoYo.with(Techniques.FadeOutRight).duration(800).delay(1000)
                            .withListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                // Clearing the flag before the recursive call lets it pass the
                                // guard; the chain stops once the queue is empty.
                                override fun onAnimationEnd(animation: Animator) {
                                    isShowPeopleBarrage = false
                                    showEnterLive()
                                }

                            })
                            .playOn(mDataBinding.clEnter)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                }).playOn(mDataBinding.clEnter)
        }
    }

    /**
     * Recorded windows are appended to the local queue rather than replacing it, so a window that
     * arrives late still plays. Hot words feed both the dialog and the ticker.
     */
    override fun createObserver() {
        mViewModel.bulletMessages.observe(this) {
            it?.let { bulletMessages.addAll(it) }
        }
        mViewModel.videoPlayInit.observe(this) {
            // Assumes playDetails is a LiveAndLiveRecordDetailsBean; any other type throws here.
            dialogBarrageEdit =
                SendBarrageDialog(activity, (it.playDetails as LiveAndLiveRecordDetailsBean).hotWords.toMutableList(), this)
        }
        mViewModel.parentBean.observe(this) {
            dialogBarrageEdit?.refreshBarrage(it.hotWords.toMutableList())
            mDataBinding.tvBarrage.setDataList(it.hotWords)
            mDataBinding.tvBarrage.startScroll(3 * 1000)
        }
    }

    //当前播放秒数
    private var currentSecond = 0L
    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        currentSecond = lengthCurrent / 1000
        // Each time playback passes barrageStartTime, the next intervalTime-second window is
        // requested and the start moves on. From 0: at second 1 the window from 0 is fetched and
        // the start becomes 30; at second 31 the window from 30 is fetched and the start becomes
        // 60. Only one window is requested per progress callback. A seek of a window or more
        // moves the start to the window of the new position and drops the messages still queued.
        if (videoPlayerListener.getAliPlayerView().playerEnum == TrainTypeEnum.LIVE_RECORD
            && (currentSecond >= barrageStartTime + intervalTime || currentSecond < barrageStartTime - intervalTime)
        ) {
            // Aligns to a window boundary. After a seek to 95 s, the start becomes 95 / 30 * 30 =
            // 90, and the next check fetches the window from 90 and moves the start to 120.
            barrageStartTime = currentSecond / intervalTime * intervalTime
            // Drops messages from the old position so they are not flushed at once at the new one.
            bulletMessages.clear()
        }
        if (currentSecond > barrageStartTime
            && videoPlayerListener.getAliPlayerView().playerEnum == TrainTypeEnum.LIVE_RECORD
        ) {//拉下一份30秒弹幕
            val courseId = (mContext as VideoPlayerActivity).courseId
            mViewModel.getLiveRecordBarrage(courseId, barrageStartTime, intervalTime)
            barrageStartTime += intervalTime
        }
        //展示弹幕
        if (bulletMessages.isNotEmpty() && currentSecond >= bulletMessages[0].bulletTime) {
            // The due items are collected first and then removed one by one from the queue, which
            // avoids changing the list while iterating it.
            val filter = bulletMessages.filter { currentSecond >= it.bulletTime }
            filter.map {
                bulletMessages.remove(it)
            }
            sendBarrage(filter as MutableList<BulletMessage>)
        }
    }


    /**
     * 点击事件
     */
    var lastClickTime = 0L
    /**
     * Counts taps in the 2-second window that begins with the last accepted send.
     */
    var clickNum = 0
    /**
     * Reached through the data binding, since initData sets mDataBinding.v to this fragment.
     */
    override fun onClick(view: View) {
        when (view.id) {
            /**编辑弹幕*/
            mDataBinding.llEdit.id -> {
                if (fragmentManager != null && dialogBarrageEdit != null) {
                    dialogBarrageEdit!!.show(requireFragmentManager(), "dialogSendBarrage")
                }
                tagClick(
                    "btn_play_edit_damu", hashMapOf(
                        "course_id" to (mContext as VideoPlayerActivity).courseId
                    )
                )
            }
            /**发送按钮*/
            mDataBinding.tvSendBarrage.id -> {
                clickNum++
                val currentTimeMillis = System.currentTimeMillis()
                // clickNum is raised before this test. A tap after a 2 s gap sends and sets it to
                // 1, taps 2 and 3 in the window still send, and tap 4 makes it 4 and blocks.
                // lastClickTime moves only on the first tap, so the window is measured from there.
                if ((currentTimeMillis - lastClickTime) > (2 * 1000)) {
                    lastClickTime = System.currentTimeMillis()
                    clickNum = 1
                    sendBarrage((mDataBinding.tvBarrage.currentString))
                } else {
                    //上弹幕多少次
                    if (clickNum > 3) {
                        "上弹幕过于频繁，请稍后再试".playToast()
                        mDataBinding.tvSendBarrage.isEnabled = false
                        // Counts down 5 in lifecycleScope; onFinish re-enables the button and
                        // zeroes both counters, so the next tap opens a fresh window.
                        vbCountDownCoroutines(
                            5,
                            onFinish = {
                                mDataBinding.tvSendBarrage.isEnabled = true
                                lastClickTime = 0
                                clickNum = 0
                            },
                            scope = lifecycleScope,
                        )
                    } else {
                        sendBarrage((mDataBinding.tvBarrage.currentString))
                    }
                }

                //点击发送按钮
                tagClick(
                    "btn_play_send_damu", hashMapOf(
                        "course_id" to (mContext as VideoPlayerActivity).courseId
                    )
                )
            }

            mDataBinding.tvUnreadNum.id -> {//有未读消息
                // Scrolls to the last row; arriving there makes the idle listener reset the
                // counter and hide the label.
                linearSmoothScroller.targetPosition = mAdapter.itemCount - 1
                if (mDataBinding.recyclerView.layoutManager !== null) {
                    mDataBinding.recyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)
                }
            }

        }
    }


    /**
     * Called by the send button with the ticker's hot word and by the dialog through
     * DialogSendBarrageListener; an empty string is ignored.
     */
    override fun sendBarrage(s: String) {
        if (s.isEmpty()) return
        val bulletMessage = BulletMessage()
        bulletMessage.nickname = CommonApp.instance.userInfoBean.userBasicDataDTO.nickname
        // Takes the second from the most recent progress callback.
        bulletMessage.bulletTime = (currentSecond).toInt()
        bulletMessage.content = s
        bulletMessage.uid = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
        // A non-member is sent with vipType 0, so no badge is drawn for them.
        bulletMessage.vipType = if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1)
            CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType else 0
        if (videoPlayerListener.getAliPlayerView().playerEnum == TrainTypeEnum.LIVE) {
            bulletMessage.msg_type = 1
            val liveBean = SocketLiveBarrageBean(2,bulletMessage,2 )
            (mContext as VideoPlayerActivity).sendLiveBarrage(liveBean)
        } else {
            bulletMessage.msg_type = 11
            // Putting it at the head with bulletTime = currentSecond passes the head check on the
            // next tick, so the message appears in the list almost at once while the request below
            // records it.
            bulletMessages.add(0, bulletMessage)
            val courseId = (mContext as VideoPlayerActivity).courseId
            mViewModel.addLiveRecordBarrage(
                courseId, this.currentSecond, s
            )
        }
    }

    /**
     * 接收直播消息
     */
    public fun receiveSocketBarrage(bean: BulletMessage) {
        // Socket messages share the single-message path, so entry messages reach the banner and
        // the rest reach the list.
        sendBarrage(bean)
    }

    /**
     * 键盘高度,用于布置弹幕弹出图层
     */
    override fun keyboardHeight(keyboardHeightInPx: Int) {
        // Does nothing until the dialog exists.
        dialogBarrageEdit?.setKeyboardHeight(keyboardHeightInPx)
    }

    override fun onDestroyView() {
        // Emptying the queue ends any running banner chain, because its next showEnterLive call
        // finds nothing to show.
        queuePeople.clear()
        mDataBinding.tvBarrage.stopScroll()
        super.onDestroyView()
    }

    /**
     * Renders each row from one layout; with alignContentToStart true, as it is here, the text and
     * its parent row align to the start.
     */
    class MyAdapter(data: MutableList<BulletMessage>, private val alignContentToStart: Boolean = false) : BaseQuickAdapter<BulletMessage, BaseViewHolder>(
        R.layout.p_view_barrage_live_show_item, data
    ) {
        override fun convert(holder: BaseViewHolder, item: BulletMessage) {
            // A binding error is printed, and the row keeps whatever was set before the failure.
            try {
                val tvContent = holder.getView<TextView>(R.id.tvContent)
                if (alignContentToStart) {
                    (tvContent.parent as? LinearLayout)?.gravity = Gravity.START
                    tvContent.gravity = Gravity.START
                }
                itemFormat(item, tvContent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * msgType 2：用户进入直播间 11:我发的弹幕  12:系统欢迎语 其他:用户之间互动消息
         */
        private fun itemFormat(bean: BulletMessage, textView: TextView) {
            // The background is reset on every bind because views are recycled; only type 11 swaps
            // it for the own-message shape.
            textView.setBackgroundResource(R.drawable.p_shape_other_barrage)
            when (bean.msg_type) {
                2 -> {
                    SpanUtils.with(textView).append(bean.content)
                        .setForegroundColor(Color.parseColor("#17D2E3")).create()
                }

                11 -> {
                    textView.setBackgroundResource(R.drawable.p_shape_my_barrage)
                    // Own messages take the badge from the current user's membership in CommonApp,
                    // not from the bean's vipType.
                    val label2 = CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType.formatVipDiamondLabel(true)
                    SpanUtils.with(textView).apply {
                        if (label2 != 0 && CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30) {
                            appendImage(label2)
                        }
                    }.append(bean.currentNickname()).setForegroundColor(Color.parseColor("#17D2E3"))
                        .append(bean.content).setForegroundColor(Color.parseColor("#FFFFFF"))
                        .create()
                }

                12 -> {
                    SpanUtils.with(textView).append(bean.content)
                        .setForegroundColor(Color.parseColor("#F8B570")).create()
                }

                else -> {
                    // Other users' rows use the bean's own vipType, and show a badge only for type
                    // 30 with an existing resource.
                    val label1 = bean.vipType.formatVipDiamondLabel(false)
                    SpanUtils.with(textView).apply {
                        if (bean.vipType == 30) {
                            if (label1 != 0) {
                                appendImage(label1)
                            }
                        }
                    }.append(bean.currentNickname()).setForegroundColor(Color.parseColor("#CDCDCD"))
                        .append(bean.content).setForegroundColor(Color.parseColor("#FFFFFF"))
                        .create()
                }
            }
        }
    }


}
