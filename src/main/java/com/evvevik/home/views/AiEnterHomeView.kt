/*
 * Inflates the AI entry layout into this FrameLayout, keeping a robot image and a Lottie
 * animation, and switchImg shows one and hides the other. setClick puts a ButtonMultiEventListener
 * on the animation view and routes each gesture to an optional lambda. A tap also reaches the
 * AiEnterClick registered through setAiEnterClick. The robot image is returned as is by
 * getAiRobotImg.
 */
package com.evvevik.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.evvevik.common.utils.AiManger
import com.evvevik.home.R
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

/**
 * AI 点击 view
 */
class AiEnterHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setAiEnterClick is called; until then a tap only runs onClick.
     */
    private var mAiEnterClick: AiEnterClick? = null

    private var ivAiRobot: ImageView? = null
    private var mLottieAi: LottieAnimationView? = null

    init {
        // attachToRoot is true, so the returned view is this FrameLayout and both lookups search
        // inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.h_activity_ai_enter,this,true)
        ivAiRobot = view.findViewById(R.id.ivAiRobot)
        mLottieAi = view.findViewById<LottieAnimationView>(R.id.lottieAi)
        initView()
    }


    fun initView() {
        AiManger.initConfig { }
    }

    /**
     * When closeVoice is false, the static voice image replaces the animation; when it is true,
     * the animation is shown again.
     */
    fun switchImg(closeVoice: Boolean){
        if (!closeVoice){
            mLottieAi?.vbGone()
            ivAiRobot?.vbVisible()
            ivAiRobot?.setImageResource(R.mipmap.h_ai_enter_voice)
        }else {
            mLottieAi?.vbVisible()
            ivAiRobot?.vbGone()
        }

    }


    fun setClick(onClick: (() -> Unit)?= null,
                 onLongClick: (() -> Unit)? = null,
                 onSwipeUp: (( Float) -> Unit)? = null,
                 onLongClickUp: (() -> Unit)? = null,
                 onMoveClickUp:(() -> Unit)? = null,
                 onSwipeReturn:(() -> Unit)? = null,
                 onSwipeDown:(() -> Unit)? = null) {
        // Only the Lottie view gets a touch listener, so gestures are handled only while it is
        // visible.
        mLottieAi?.setOnTouchListener(ButtonMultiEventListener(
            {
                // onClick runs before the registered AiEnterClick is told.
                onClick?.invoke()
                mAiEnterClick?.aiEnterMain()
            },
            {
                onLongClick?.invoke()
            },
            { offset ->
                onSwipeUp?.invoke(offset)
            },
            {
                onLongClickUp?.invoke()
            },
            {
                onMoveClickUp?.invoke()
            },
            {
                onSwipeReturn?.invoke()
            }
        ))



    }

    fun setAiEnterClick(mAiEnterClick: AiEnterClick){
           this.mAiEnterClick = mAiEnterClick
    }

    fun getAiRobotImg() = ivAiRobot
}
