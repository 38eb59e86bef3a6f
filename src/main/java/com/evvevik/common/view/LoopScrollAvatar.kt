/*
 * Shows up to three round avatars in a row, one at each edge and one in the middle, and scrolls a
 * new avatar in from one side while the oldest slides out the other. initData lays out the first
 * avatars. addImageFromUrl places a new avatar directly while fewer than three show, animates it
 * in once three do, and queues it while an animation runs. startLoop drives a handler that keeps
 * cycling through the stored URLs. Each cycle appends a recycled ImageView and moves children 0 to
 * 3 by one slot; isAnimRun keeps cycles from overlapping.
 */
package com.evvevik.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.v.base.utils.vbDp2px2Int
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

// 循环滚动的头像组件
class LoopScrollAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Position in listUrl of the URL the next addImageView loads; it advances by one and wraps
     * with the list size, so the loop keeps cycling through the stored URLs.
     */
    private var index: Int = 0
    /**
     * True from the start of startAnimMove until child 0's exit animation ends; while set,
     * startAnimMove returns at once and addImageFromUrl queues instead of adding.
     */
    internal var isAnimRun = false
    /**
     * URLs that arrived during an animation; the end of each cycle takes only one, and that call
     * may start the next cycle, which takes the next one when it ends.
     */
    internal val queue = ConcurrentLinkedQueue<String>()
    /**
     * List size just before the last add in addImageFromUrl; only when it equals maxNum is the new
     * avatar animated in rather than placed.
     */
    private var lastSize: Int = 0
    private var isLeftToRight: Boolean = true
    private val animDuration: Long = 500
    /**
     * Distance between two neighbouring slots: with a 100 px wide view and 40 px avatars it is 30,
     * since the left, middle and right avatars then have centres at 20, 50 and 80. It stays 0
     * until the first size change.
     */
    private var scrollLength: Float = 0f

    //间隔时间
    private val animIntervalTime: Long = 500

    //缩放动画
    private val scaleFrom = 0.7f
    private val avatarSize = 20.vbDp2px2Int()
    /**
     * Message code posted to loopHandler; stopLoop removes pending messages whatever their code.
     */
    private var START_AVATAR_LOOP: Int = 111
    /**
     * Holds at most maxNum URLs after initData; addImageFromUrl trims the oldest and then appends,
     * so it can hold four, the fourth being the one scrolling in.
     */
    private var listUrl = arrayListOf<String>()
    private val maxNum = 3   //最多显示的加入用户头像

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //偏移量为组件宽度减去头像大小，再除以2，+_+ˊˇ
        scrollLength = (width - avatarSize) / 2f
    }

    private fun createImageView(): ImageView {
        val result = ImageView(context)
        result.scaleType = ImageView.ScaleType.CENTER_CROP
        return result
    }

    //缓存ImageView，只制造几个
    internal val ivCache = mutableListOf(
        createImageView(),
        createImageView(),
        createImageView(),
        createImageView()
    )

    /**
     * Appends the avatar for listUrl[index] as the last child with the given alignment rule, so
     * child order runs oldest first, which startAnimMove relies on. Needs a non-empty listUrl and
     * an index inside it. Example: index 3 in a four-entry list loads the fourth URL, then index
     * becomes (3 + 1) % 4 = 0.
     */
    private fun addImageView(rule: Int) {
        //有缓存用缓存
        val iv = if (ivCache.size > 0) ivCache[0] else createImageView()
        //从缓存中移除
        ivCache.remove(iv)
        // Center-crops, rounds, then crops to a circle with a 1 dp white border.
        Glide
            .with(context)
            .load(listUrl[index])
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(1280, 0),
                CropCircleWithBorderTransformation(1.vbDp2px2Int(), Color.WHITE)
            )
            .into(iv)
        //索引位置
        index = ((index + 1) % listUrl.size)
        //设置头像的相对布局
        val params = LayoutParams(avatarSize, avatarSize)
        params.addRule(rule)
        iv.layoutParams = params
        addView(iv)
    }

    /**
     *  开始动画
     */
    private fun startAnimMove() {
        // The handler reschedules regardless, so a cycle skipped here is dropped, not queued.
        if (isAnimRun) {//只有上一个动画执行完才行
            return
        }
        isAnimRun = true
        //添加ImageView
        addImageView(if (isLeftToRight) ALIGN_PARENT_LEFT else ALIGN_PARENT_RIGHT)

        //第四个位置（即新加入的头像）现在准备淡入，设置一个初始itemview的状态
        val firstItemView = getChildAt(maxNum)    //view树的加入新头像的位置4
        // With fewer than three avatars shown before the add, there is no child 3, and the new
        // avatar is moved as child 1 or 2 instead of faded in.
        if (firstItemView != null) {
            firstItemView.alpha = 0.6f//一开始要淡入，因此先设置透明度为0.6
            firstItemView.scaleX = scaleFrom//x和y是变化大小的所以也要设置一个初始状态
            firstItemView.scaleY = scaleFrom
            // Starts one slot outside the entry edge and slides back by the same amount, ending at
            // its laid-out position; for left-to-right that is -scrollLength, then +scrollLength.
            firstItemView.translationX =
                if (isLeftToRight) -scrollLength else scrollLength//x变化，修改x轴
            firstItemView.animate()
                .translationXBy(
                    if (isLeftToRight) scrollLength else -scrollLength
                )//恢复初始状态
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(animDuration)
                .start()
        }
        //第二个和第三个位置的移动
        val secondItemView = getChildAt(1)        //view树的第二个位置
        // translationXBy adds to the translation already there, so each view moves one slot
        // further per cycle on top of its layout rule; for left-to-right, a view laid out in the
        // middle reaches the right edge after one cycle.
        if (secondItemView != null) {
            secondItemView.animate()//向左或向右移动一下
                .translationXBy(
                    if (isLeftToRight) scrollLength else -scrollLength
                )
                .setDuration(animDuration)
                .start()
        }
        val thirdItemView = getChildAt(2)        //view树的第三个位置
        if (thirdItemView != null) {
            thirdItemView.animate()//向左或向右移动一下
                .translationXBy(
                    if (isLeftToRight) scrollLength else -scrollLength
                )
                .setDuration(animDuration)
                .start()
        }
        //第一个头像淡出
        val zeroItemView = getChildAt(0)//view数最前边的位置
        // Only this animation has a listener, so a cycle ends, and isAnimRun clears, only when a
        // child 0 exists and its exit finishes.
        if (zeroItemView != null) {
            zeroItemView.animate()
                .translationXBy(
                    if (isLeftToRight) scrollLength else -scrollLength
                )
                .alpha(0f)
                .scaleX(scaleFrom)
                .scaleY(scaleFrom)
                .setDuration(animDuration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // A ViewPropertyAnimator keeps its listener across animations, so it is
                        // cleared before reuse; otherwise a later animation on the recycled view
                        // would run this end logic again.
                        zeroItemView.animate().setListener(null)
                        zeroItemView.clearAnimation()
                        // The recycled view gets a fresh layout rule, and without these resets it
                        // would appear shifted, shrunk and invisible.
                        zeroItemView.setTranslationX(0.0f)
                        zeroItemView.scaleX = 1.0f
                        zeroItemView.scaleY = 1.0f
                        zeroItemView.alpha = 1.0f
                        removeView(zeroItemView)
                        ivCache.add(zeroItemView as ImageView)
                        isAnimRun = false
                        // Drains one queued URL now that isAnimRun is false; if three avatars are
                        // shown, that call starts the next cycle at once.
                        if (queue.isNotEmpty()) {
                            addImageFromUrl(queue.poll())
                        }
                    }
                }).start()
        }
    }

    //幸福的无限循环
    private fun sendLoopMsg() {
        // The delay is 500 + 500 = 1000 ms, so each cycle starts 500 ms after the previous 500 ms
        // animation ends.
        loopHandler.sendEmptyMessageDelayed(START_AVATAR_LOOP, animIntervalTime + animDuration)
    }

    private var looping: Boolean = false

    //开始轮循
    fun startLoop() {
        // Clears looping and pending messages first, so a repeated call restarts the timer instead
        // of stacking messages.
        stopLoop()
        if (listUrl.size <= 0) {
            return
        }
        if (looping) {
            throw Exception("startLoop cannot be called twice")
        }

        looping = true
        sendLoopMsg()
    }

    //停止轮循
    fun stopLoop() {
        looping = false
        // An animation already running still finishes and drains the queue.
        loopHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Example with three shown: [a, b, c] gets d, lastSize is 3 and index is 3, so startAnimMove
     * loads d. With one shown, adding b gives index 1 and places b in the middle.
     */
    fun addImageFromUrl(imageUrl: String) {
        if (isAnimRun) {
            queue.offer(imageUrl)
            return
        }
        // Trimming before the add keeps lastSize at most maxNum: from four entries the oldest
        // goes, lastSize becomes 3, and the new URL is animated in.
        if (listUrl.size > maxNum) {
            listUrl.removeAt(0)
        }
        lastSize = listUrl.size
        listUrl.add(imageUrl)
        // Points the next addImageView, whether called directly or through startAnimMove, at the
        // URL just added.
        index = listUrl.lastIndex
        val lastPosition = index
        if (lastSize == maxNum) {
            if (!isAnimRun) {
                startAnimMove()
            }
        } else {

            addImageView(getImageViewDirection(lastPosition))
        }
    }

    //设置数据
    fun initData(list: ArrayList<String>, isLeftToRight: Boolean = true) {
        // Runs once per attachment: listUrl stays non-empty after a call with data and is cleared
        // only in onDetachedFromWindow.
        if (listUrl.size > 0) {
            return
        }

        this.isLeftToRight = isLeftToRight
        if (list.size > maxNum) {
            listUrl.addAll(list.subList(0, maxNum))
        } else {
            listUrl.addAll(list)
        }
        //填充数据
        val size = listUrl.size
        // Each addImageView advances index with wrap, so after size calls it is back where it
        // started, which is 0 on a fresh or detached view.
        for (i in 0 until size) {
            addImageView(getImageViewDirection(i))
        }
    }

    //获取当前加入的方向
    @SuppressLint("RtlHardcoded")
    private fun getImageViewDirection(index: Int): Int {
        // Slot 0 is the exit edge and slot 2 the entry edge used by startAnimMove, so the oldest
        // avatar sits where it will leave.
        return when (index) {
            0 -> if (isLeftToRight) ALIGN_PARENT_RIGHT else ALIGN_PARENT_LEFT
            1 -> CENTER_HORIZONTAL
            2 -> if (isLeftToRight) ALIGN_PARENT_LEFT else ALIGN_PARENT_RIGHT
            else -> ALIGN_PARENT_LEFT
        }
    }

    /**
     * Holds the view only weakly, so pending delayed messages do not keep it alive.
     */
    class LoopHandler : Handler {
        private var lWeak: WeakReference<LoopScrollAvatar>? = null

        constructor() : super()

        constructor(loopScrollAvatar: LoopScrollAvatar) : this() {
            this.lWeak = WeakReference(loopScrollAvatar)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val iv = lWeak?.get() ?: return
            //只有所在的Activity未被销毁时才继续轮循
            val activity = iv.context as? Activity
            // If the view's context is not an Activity, or that Activity is destroyed, nothing is
            // animated or rescheduled, and the loop ends.
            if (activity != null && !activity.isDestroyed) {
                iv.startAnimMove()
                iv.sendLoopMsg()
            }
        }
    }

    /**
     * Created on first use, bound to the looper of the thread that first reads it.
     */
    private val loopHandler by lazy { LoopHandler(this) }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoop()
        // Emptying listUrl lets initData fill the view again after reattachment.
        listUrl.clear()
        queue.clear()
        // The avatars shown go with the list, so a reattached view is filled from slot 0 again.
        removeAllViews()
        // initData expects index 0, so that slot order matches list order.
        index = 0
        loopHandler.removeCallbacksAndMessages(null)
        // Cached views drop their images so they hold no bitmap while detached.
        ivCache.forEach {
            it.setImageDrawable(null)
        }
    }
}
