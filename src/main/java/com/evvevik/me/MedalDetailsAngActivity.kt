/*
 * Plays one pass of an APNG medal animation loaded from assets, then lets the user scrub its
 * frames by swiping. Each frame the drawable reports goes through setMedal, which seeks on the IO
 * dispatcher under a mutex and puts the bitmap into both image views. The shared-element enter
 * transition is postponed in onCreate and released when the animation starts. Swipes are ignored
 * until the animation-end callback sets apngDrawableInit and parks currentIndex at maxSize.
 */
package com.evvevik.me

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.evvevik.me.databinding.MActivityMedalDetailsApngBinding
import com.evvevik.me.views.MyGesture
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class MedalDetailsAngActivity : VBActivity<MActivityMedalDetailsApngBinding, VBBlankViewModel>(), View.OnClickListener {

    private var apngDrawable: APNGDrawable? = null // APNG 动画 Drawable
    private var currentIndex: Int = 0           // 当前帧索引
    /**
     * Swipe handlers check this flag, so swiping does nothing while the single playthrough is
     * still running.
     */
    private var apngDrawableInit: Boolean = false // 动画是否播放完成
    private var maxSize: Int = 0                // 最大帧数
    /**
     * Serialises seekTo calls so two frame decodes never run on the drawable at the same time.
     */
    private val seekMutex = Mutex()

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // 设置标题为空格，隐藏标题文字；左侧按钮执行返回
        super.toolBarTitle(" ", titleColor, isShowBottomLine, resLeft) { onBackPressed() }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays postponed until the APNG's onAnimationStart callback calls
        // supportStartPostponedEnterTransition.
        postponeEnterTransition() // 延迟进入动画
    }

    override fun initData() {
        mDataBinding.setV(this)
        initMedal() // 初始化勋章动画
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    /**
     * 初始化 APNG 动画，处理手势滑动切换帧
     */
    private fun initMedal() {
        // 加载 APNG 动画文件
        val assetStreamLoader = AssetStreamLoader(this, "mdw.png")
        apngDrawable = APNGDrawable(assetStreamLoader)
        // 设置循环播放单次
        apngDrawable!!.setLoopLimit(1)
        // 注册动画回调
        apngDrawable!!.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable) {
                super.onAnimationStart(drawable)
                supportStartPostponedEnterTransition() // 开启共享元素动画
            }

            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                apngDrawableInit = true
                mDataBinding.image.visibility = View.GONE // 隐藏原始图片
                // Parking at maxSize means the next right swipe wraps to frame 0 and the next left
                // swipe shows maxSize - 1.
                currentIndex = maxSize
            }
        })
        // 设置 Drawable 给 ImageView
        apngDrawable?.let {
            mDataBinding.image.setImageDrawable(it)
        }
        // 获取总帧数并显示
        maxSize = apngDrawable!!.progressMax
        mDataBinding.tvMedalSize.text = "$maxSize"

        // 每帧回调，显示对应帧
        apngDrawable!!.setFrameAnimationListener { index ->
            setMedal(index)
        }

        // 创建手势监听器
        val gestureDetector = GestureDetector(this, MyGesture(object : MyGesture.VideoGestureListener {
            // An index of -1 steps one frame from currentIndex; any other value is used directly
            // as the target frame.
            override fun onLeft(index: Int) {
                if (apngDrawableInit) {
                    // 左划切换上一帧
                    val i: Int = if (index == -1) currentIndex - 1 else index
                    // Stepping left wraps to maxSize once i is below 0. For example, with
                    // currentIndex 0 and index -1, i is -1, so maxSize is shown.
                    if (i >= 0) {
                        setMedal(i)
                    } else {
                        setMedal(maxSize)
                    }
                }
            }

            override fun onRight(index: Int) {
                if (apngDrawableInit) {
                    // 右划切换下一帧
                    val i = if (index == -1) currentIndex + 1 else index
                    // Stepping past maxSize wraps to frame 0; for example, currentIndex equal to
                    // maxSize gives i = maxSize + 1, so frame 0 is shown.
                    if (i <= maxSize) {
                        setMedal(i)
                    } else {
                        setMedal(0)
                    }
                }
            }
        }, maxSize))
        // 设置触摸监听
        mDataBinding.layoutMedal.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
        mDataBinding.layoutMedal.isLongClickable = true
    }

    /**
     * 切换显示指定帧
     * @param index 帧索引
     */
    private fun setMedal(index: Int) {
        // A request for the frame already current is dropped. currentIndex changes before the seek
        // finishes, so quick swipes step from the requested frame rather than the one on screen.
        if (apngDrawable != null && currentIndex != index) {
            currentIndex = index
            lifecycleScope.launch {
                seekMutex.withLock {
                    // 在 IO 线程获取帧
                    // If seekTo returns null, both images keep their previous bitmap.
                    withContext(Dispatchers.IO) { apngDrawable!!.seekTo(index) }?.let { bitmap ->
                        // 在主线程更新 UI
                        mDataBinding.image2.setImageBitmap(bitmap)
                        // Both views get the same frame, including after the end callback has
                        // hidden image.
                        mDataBinding.image.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放 APNG 动画资源
        apngDrawable?.reset()
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()// 页面返回时执行共享元素返回动画
    }

    override fun createObserver() {
    }
}
