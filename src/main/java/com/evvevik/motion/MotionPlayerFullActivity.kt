/*
 * Plays one video URL from the intent full screen in a loop, with a seek bar, a speed picker, play
 * and pause, and an orientation toggle. The AliPlayer is created and configured in initData,
 * starts at an optional played duration and is released in onDestroy. Position callbacks drive the
 * seek bar unless the user is dragging it, and the state listener keeps isPlay and the play icon
 * in step with the player.
 */
package com.evvevik.motion

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.SeekBar
import android.widget.TableRow
import android.widget.TextView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.evvevik.common.utils.formattedTime
import com.evvevik.motion.databinding.MActivityMotionPlayerFullBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import com.v.base.utils.vbDrawable

class MotionPlayerFullActivity : VBActivity<MActivityMotionPlayerFullBinding, VBBlankViewModel>(),
    View.OnClickListener {
    /**
     * A missing "url" extra throws on first access; orientation defaults to 1 and the played
     * duration to 0.
     */
    private val url: String by lazy { intent.getExtras()?.getString("url")!! }
    private val orientation: Int by lazy { intent.getExtras()?.getInt("orientation", 1)!! }
    private val playedDuration: Long by lazy { intent.getExtras()?.getLong("playedDuration", 0)!! }

    /**
     * True while the user drags the seek bar, so position callbacks do not overwrite the drag.
     */
    private var isUserChanging = false

    private var mAliPlayer: AliPlayer? = null
    private var selectedRow: TableRow? = null
    /**
     * Set by the state listener: true only for state value 3, false for every other value. The
     * play button reads it to choose pause or start.
     */
    private var isPlay :Boolean = true

    override fun createObserver() {
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun initData() {
        //布局监听点击事件
        mDataBinding.let {
            // Makes this activity the click handler for the views bound in the layout, which
            // onClick dispatches by view id.
            it.v=this
        }

        requestedOrientation = orientation

        val mAliPlayer = AliPlayerFactory.createAliPlayer(mContext)
        this.mAliPlayer = mAliPlayer
        mAliPlayer.setAutoPlay(true)
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)   // 这里选择了填充模式
        mDataBinding.aliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.SurfaceView);//将视频内容显示到AliDisplayView。
        mAliPlayer.setDisplayView(mDataBinding.aliDisplayView);

        mAliPlayer.setLoop(true)
        // Position callbacks arrive every 200 ms and drive the seek bar and the time label.
        mAliPlayer.config = mAliPlayer.config.also { it.mPositionTimerIntervalMs = 200 }  // 修改默认位置回调的时间, 单位：毫秒
        mAliPlayer.setOnInfoListener { infoBean: InfoBean ->
            val code = infoBean.code
            //当前位置变化。
            if (code == InfoCode.CurrentPosition && !this.isUserChanging) {
                val currentTime = infoBean.extraValue
                val duration = mAliPlayer.duration
                if (duration > 0) {
                    // For example, 30000 ms into a 120000 ms video gives 30000 * 100 / 120000 =
                    // 25.
                    val progress = (currentTime * 100 / duration).toInt()
                    mDataBinding.seekBar.progress = progress
                    mDataBinding.tvTime.text = currentTime.formattedTime()+ "/" + duration.formattedTime()
                }
            }
        }

        mAliPlayer.setOnStateChangedListener() {
            when(it){
                3 -> {
                    isPlay=true
                    mDataBinding.ivPlay.setImageResource(R.drawable.m_icon_play_black)
                }
                else -> {
                    isPlay=false
                    mDataBinding.ivPlay.setImageResource(R.drawable.m_icon_pause_black)
                }
            }
        }

        mAliPlayer?.setDataSource(UrlSource().also {
            it.uri = url
        })

        this.mAliPlayer?.let {
            // With a resume point, playback starts at that position and start is also called 500
            // ms later; with none, autoplay starts from the beginning.
            if (playedDuration > 0) {
                it.setStartTime(playedDuration, IPlayer.SeekMode.Accurate)

                mDataBinding.root.postDelayed({
                    this.mAliPlayer?.start()
                }, 500)
            }
        }
        mAliPlayer.prepare()

        initSeekBar()
        initSpeed()
    }

    private fun initSeekBar() {
        mDataBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isUserChanging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isUserChanging = false
                mAliPlayer?.let {
                    val duration = it.duration
                    // Maps the percentage back to milliseconds: progress 25 of a 120000 ms video
                    // seeks to 30000.
                    val seekTo = duration * seekBar.progress / 100
                    it.seekTo(seekTo, IPlayer.SeekMode.Accurate)
                }
            }
        })
    }

    /**
     * Each table row holds a TextView whose text, e.g. "1.5X", becomes the speed 1.5 once the X is
     * removed; choosing one closes the picker and moves the selected mark to that row, and the
     * first row starts out selected.
     */
    private fun initSpeed() {
        for (i in 0 until mDataBinding.tabLayout.childCount) {
            val child = mDataBinding.tabLayout.getChildAt(i)
            val tableRow = child as TableRow
            tableRow.isClickable=true
            val textView = tableRow.getChildAt(0) as TextView
            textView.setOnClickListener() {
                mDataBinding.tvSpeed.text = textView.getText()
                mDataBinding.tvSpeed.vbDrawable(right = R.drawable.m_icon_speed_down)
                mDataBinding.layoutShadow.visibility = View.GONE

                mAliPlayer?.speed =  textView.text.toString().replace("X", "").toFloat()

                selectedRow?.let {
                    it.setSelected(false)
                }
                tableRow.isSelected = true
                selectedRow = tableRow
            }
            if (i == 0) {
                tableRow.isSelected = true
                selectedRow = tableRow
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivClose.id -> {
                finish()
            }
            mDataBinding.tvSpeed.id -> {
                // Toggles the speed picker and flips the arrow icon to match.
                if (mDataBinding.layoutShadow.visibility == View.GONE) {
                    mDataBinding.layoutShadow.visibility = View.VISIBLE
                    mDataBinding.tvSpeed.vbDrawable(right = R.drawable.m_icon_speed_up)
                } else {
                    mDataBinding.layoutShadow.visibility = View.GONE
                    mDataBinding.tvSpeed.vbDrawable(right = R.drawable.m_icon_speed_down)
                }
            }
            mDataBinding.ivPlay.id -> {
                if (isPlay) {
                    mAliPlayer?.pause()
                    mDataBinding.ivPlay.setImageResource(R.drawable.m_icon_pause_black)
                } else {
                    mAliPlayer?.start()
                    mDataBinding.ivPlay.setImageResource(R.drawable.m_icon_play_black)
                }
            }
            mDataBinding.ivOrientation.id -> {
                // Switches to the opposite orientation of the one now shown; any non-portrait
                // orientation counts as landscape.
                val newOrientation =
                    if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                        //竖屏
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        //横屏
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                requestedOrientation = newOrientation
            }
        }
    }

    override fun onDestroy() {
        // Stops and releases the player and drops the reference, so the delayed start no longer
        // finds a player.
        mAliPlayer?.stop()
        mAliPlayer?.release()
        mAliPlayer = null
        super.onDestroy()
    }


}
