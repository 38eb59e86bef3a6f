/*
 * Shows a horizontal row of cards, one per VipVideoBean, and highlights one card at a time.
 * addMyViews builds the cards, and startAni enlarges the chosen card, swaps its static content for
 * a Lottie animation, and posts a 5 second step that restores it and moves to the next index. The
 * handler, animator, mCurrentView and mCurrentIndex are shared by the click path, the timed step
 * and detachFormView. A tap only takes effect after startAni has set mCurrentView. detachFormView
 * stops the playback, the resize animator and the pending step.
 */
package com.evvevik.player.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evvevik.player.R
import com.evvevik.player.bean.VipVideoBean
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

class LinerContainer(context: Context,attrs: AttributeSet) :LinearLayout(context,attrs) {

    /**
     * Height reported by onMeasure whatever the parent asks for (140dp, converted in init).
     */
    private var fixedHeight = 0
    /**
     * Handler bound to the looper of the thread that constructs the view; it carries the single
     * timed step that advances the highlight.
     */
    private val handler = Handler()
    private var mCurrentIndex = 0
    private var animator: ValueAnimator? = null
    private var totalSize = 0
    private var mList: ArrayList<VipVideoBean> = ArrayList()
    /**
     * Size of the highlighted card (200x120dp); the resting size is mCurrentViewStartWidth/Height
     * (168x100dp).
     */
    private var endWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
         200f, resources.displayMetrics
    ).toInt()
    private var endHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        120f, resources.displayMetrics
    ).toInt()
    private var mCurrentViewStartWidth = 0
    private var mCurrentViewStartHeight = 0

    private var mCurrentView:View? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        weightSum = 1F
        fixedHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            140f, resources.displayMetrics
        ).toInt()
        mCurrentViewStartWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
             168f, resources.displayMetrics
        ).toInt()
        mCurrentViewStartHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f, resources.displayMetrics
        ).toInt()
    }

    /**
     * Children are measured with the parent's own specs before their widths are summed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = fixedHeight
        var width = 0
        var maxHeight = 0
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val childWidth = childView.measuredWidth
            // Without an exact width, the row is as wide as all children plus their left and right
            // margins. For example, two 168dp cards with 8dp margins on each side give 368dp.
            width += childWidth + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) +
                    ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
            if(childView.measuredHeight > maxHeight) maxHeight = childView.measuredHeight
        }
        // Height is always fixedHeight, even when the parent passes an exact or smaller height.
        setMeasuredDimension(if(widthMode == MeasureSpec.EXACTLY) widthSize else width, heightSize)
    }

    fun addMyViews(list: ArrayList<VipVideoBean>){
        removeAllViews()
        mList = list
        // Holds the last index, not the count. An empty list gives -1, so the loop below adds no
        // children.
        totalSize = list.size - 1
        val layoutInflater = LayoutInflater.from(context)
        for (i in 0 .. totalSize){
            val inflate = layoutInflater.inflate(R.layout.p_view_container_custom,this,false)
            setDataToView(inflate,list[i])
            // The position tag lets the click handler find this card's index without searching the
            // children.
            inflate.setTag(R.id.view_position_tag,i)
            inflate.setOnClickListener {
                handleChildViewClick(inflate)
            }
            addView(inflate)
        }
    }

    private fun setDataToView(view: View, item: VipVideoBean) {
        view.findViewById<TextView>(R.id.tvTitle).text = item.title
        view.findViewById<TextView>(R.id.tvContent).text = item.content
        view.findViewById<ImageView>(R.id.iv).setImageResource(item.iconIds)
    }

    private fun handleChildViewClick(inflate: View) {
        val pos = inflate.getTag(R.id.view_position_tag) as Int
        // Drops any pending 5 second step so it cannot advance the row while the tapped card takes
        // over.
        handler.removeCallbacksAndMessages(null)
        mCurrentView?.let {
            // 恢复上次选中的view 的状态
            restoreSize(it,endWidth,endHeight,mCurrentViewStartWidth,mCurrentViewStartHeight)
            //停止上次动画 并且清除所有
            clearMyAnimation()
            // Cancels the previous card's Lottie and shows its static layout again before the
            // tapped card is started.
            val lottie = it.findViewById<LottieAnimationView>(R.id.lottie)
            lottie.cancelAnimation()
            lottie.vbGone()
            val rl = it.findViewById<View>(R.id.rl)
            rl.vbVisible()

            // 开始新的点击所在的 view动画
            startAni(pos)
        }
    }

    fun startAni(pos: Int){
        mCurrentIndex = pos //当前的 index
        // getChildAt returns null for an out-of-range position. That leaves mCurrentView null, and
        // taps do nothing until startAni gets a valid index.
        mCurrentView = getChildAt(pos)
        val inflate = mCurrentView?: return
        val lottie = inflate.findViewById<LottieAnimationView>(R.id.lottie)
        lottie.cancelAnimation()
        // Lottie files come from an asset folder named by mGif: "x" loads "x/data.json" with its
        // images under "x/".
        lottie.setAnimation(mList[mCurrentIndex].mGif + "/data.json")
        lottie.setImageAssetsFolder(mList[mCurrentIndex].mGif+"/")
        val rl = inflate.findViewById<View>(R.id.rl)
        rl.vbGone()
        lottie.vbVisible()

        lottie.playAnimation()
        // Grows the card from 168x100dp to 200x120dp with duration 0, so the card gets its final
        // size at once.
        animateSize(inflate,mCurrentViewStartWidth,mCurrentViewStartHeight,endWidth,endHeight)
        // Keeps only one pending 5 second step on this view's own handler.
        handler.removeCallbacksAndMessages(null) // 移除上次的
        // 5 秒后恢复当前 view 并切换到下一个
        handler.postDelayed({
            clearMyAnimation()
            restoreSize(inflate,endWidth,endHeight,mCurrentViewStartWidth,mCurrentViewStartHeight)
            val rl = inflate.findViewById<View>(R.id.rl)
            rl.vbVisible()
            lottie.vbGone()
            // Advances to the next card, and index 4 wraps back to 0. For example, 3 becomes 4,
            // then resets to 0.
            mCurrentIndex++
            if(mCurrentIndex == 4) mCurrentIndex = 0
            startAni(mCurrentIndex)
        },5000)
    }

    private fun animateSize(
        view: View, startWidth: Int, startHeight: Int, endWidth: Int, endHeight: Int,
        duration: Long = 0L,
        finish:(()->Unit)? = null
    ){
        animator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener { animation->
                val value = animation.animatedValue as Int
                // Linear interpolation over 0..100. Halfway from 168dp to 200dp gives 168 + 32 *
                // 50 / 100 = 184dp.
                val currentWidth = startWidth + (endWidth - startWidth) * value / 100
                val currentHeight = startHeight + (endHeight - startHeight) * value / 100
                view.layoutParams.width = currentWidth
                view.layoutParams.height = currentHeight
                // Assigning the same params object back makes the view request a new layout, so
                // the changed width and height are applied.
                view.layoutParams = view.layoutParams
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                // finish runs only on the end callback; both callers in this class pass none.
                override fun onAnimationEnd(animation: Animator) {
                    finish?.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            this.duration = duration
        }
        animator?.start()
    }

    /**
     * Same as animateSize. Callers pass the selected size first, so the card shrinks back to its
     * resting size.
     */
    private fun restoreSize(
        view: View, startWidth: Int, startHeight: Int, endWidth: Int, endHeight: Int,
        duration: Long = 0L,
        finish:(()->Unit)? = null
    ){
        animateSize(view, startWidth, startHeight, endWidth, endHeight,duration,finish)
    }

    private fun clearMyAnimation(){
        // Drops the reference so a later clearMyAnimation or animateSize never acts on a finished
        // animator.
        animator?.cancel()
        animator = null
    }

    /**
     * Stops playback, resizing and the timed step, but leaves the current card's size and
     * visibility as they are.
     */
    fun detachFormView(){
        mCurrentView?.also {
            val lottie = it.findViewById<LottieAnimationView>(R.id.lottie)
            lottie?.cancelAnimation()
        }
        clearMyAnimation()
        handler.removeCallbacksAndMessages(null) // 移除上次的
    }

}
