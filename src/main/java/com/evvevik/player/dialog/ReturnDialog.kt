/*
 * Shows a right-side, full-screen, undimmed prompt that lets the user continue or quit a course.
 * The coach avatar falls back to the user's own avatar when no coach image is given. initData
 * picks the texts from courseType and mIsChallenge. In challenge mode it also fetches a server
 * flag that seeds mSelectStatus, and setIvStatus turns that flag into the quit button's style and
 * enabled state. Taps on the select icon toggle the same flag, and onClick dismisses the dialog
 * and then reports the choice to the callback given to setClickListener.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.player.R
import com.evvevik.player.databinding.PDialogReturnBinding
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLifecycleOwner
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mIsChallenge is nullable and is always compared with == true, so null behaves like false.
 */
class ReturnDialog(
    val mContext: Context,
    private val coachPO: String,
    private val courseType: TrainTypeEnum,
    private val mIsChallenge: Boolean? = false
) : VBDialog<PDialogReturnBinding>(mContext), View.OnClickListener {

    /**
     * Whether the quit-midway box is ticked; it starts false and is also the challengePay value
     * passed to the listener on quit.
     */
    private var mSelectStatus: Boolean = false
    /**
     * Receives position 0 for continue, with challengePay null, and position 1 for quit.
     */
    private var listener: ((position: Int, challengePay: Boolean?) -> Unit)? = null

    fun setClickListener(listener: (position: Int, challengePay: Boolean?) -> Unit): ReturnDialog {
        this.listener = listener
        return this;
    }

    override fun useDim(): Boolean {
        return false
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.RIGHT
    }

    override fun useFullScreen(): Boolean {
        return true
    }

    override fun initData() {
        mDataBinding.v = this
        // An empty coachPO falls back to the logged-in user's avatar.
        mDataBinding.ivCoach.vbLoadCircle(coachPO.ifEmpty { CommonApp.getInstance().getUserInfoBean().userBasicDataDTO.avatar })


        // Challenge mode takes priority over course type; VIDEO, MUSIC and HEART share one label,
        // and every other type gets the course label.
        mDataBinding.tvQuit.text =
            if (mIsChallenge == true) "退出挑战" else if (courseType == TrainTypeEnum.VIDEO || courseType == TrainTypeEnum.MUSIC || courseType == TrainTypeEnum.HEART) "退出训练" else "退出课程"

        mDataBinding.tvContent.text =
            if (courseType == TrainTypeEnum.VIDEO || courseType == TrainTypeEnum.MUSIC || courseType == TrainTypeEnum.HEART) "健身是种生活态度\n记录蜕变的每一步" else "跟着我再坚持一下\n坚持就是胜利✌️"
        // Challenge mode overwrites the content text set just above and shows the tip row;
        // otherwise the row is made invisible but keeps its space.
        if (mIsChallenge == true) {
            mDataBinding.tvContent.text = "中途退出，将不计入排名"
            setResultChallenge()
            mDataBinding.llTip.vbVisible()
        } else {
            mDataBinding.llTip.vbInvisible()
        }
    }

    private fun setResultChallenge() {
        val hashMap = mapOf(
            "type" to 2,
        )

        // If the context yields no lifecycle owner, nothing is requested; otherwise the work runs
        // in that owner's lifecycle scope.
        mContext.vbLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            // Request errors end in the empty onFailure, so mSelectStatus keeps its current value.
            runCatching {
                Network.getInstance().get("/user/clause", hashMap)
            }.onSuccess {
                // Parsing and the view update switch to the main thread because setIvStatus
                // changes views.
                launch(Dispatchers.Main) {
                    val typeReference = object : TypeReference<ApiResponse<String>>() {}.type
                    val jsonObject: ApiResponse<String> = JSON.parseObject(it, typeReference)
                    if (jsonObject.status == ApiResponse.SUCCESS_CODE) {
                        // String.toBoolean is true only for "true" ignoring case, so any other
                        // data, for example "1", gives false.
                        mSelectStatus = jsonObject.data.toBoolean()
                        setIvStatus()
                    }
                }
            }.onFailure {
            }
        }
    }


    /**
     * Both branches use the same hex color, opaque (alpha ff) when selected and alpha 99 when not,
     * so the unselected quit button looks faded; the button is enabled only while selected.
     */
    internal fun setIvStatus() {

        if (mSelectStatus) {
            mDataBinding.tvQuit.setBackground(DrawableCreator.Builder().setStrokeWidth(1f.vbDp2px2Float())
                .setCornersRadius(24f.vbDp2px2Float())
                .setStrokeColor(Color.parseColor("#ff00D6E6")).build())
            mDataBinding.ivSelect.setImageResource(R.mipmap.p_icon_challenge_select)
            mDataBinding.tvQuit.setTextColor(Color.parseColor("#ff00D6E6"))
        } else {
            mDataBinding.ivSelect.setImageResource(R.mipmap.p_icon_challenge_select_false)
            mDataBinding.tvQuit.setBackground(DrawableCreator.Builder().setStrokeWidth(1f.vbDp2px2Float())
                .setCornersRadius(24f.vbDp2px2Float())
                .setStrokeColor(Color.parseColor("#9900D6E6")).build())
            mDataBinding.tvQuit.setTextColor(Color.parseColor("#9900D6E6"))
        }
        mDataBinding.tvQuit.isEnabled = mSelectStatus
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvContinue.id -> {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed.
                dismiss()
                listener?.invoke(0, null)
            }

            mDataBinding.tvQuit.id -> {
                // In challenge mode quitting needs the box ticked, otherwise the tap does nothing;
                // outside challenge mode quit always fires with the current flag.
                if (mIsChallenge == true) {
                    if (mSelectStatus) {
                        dismiss()
                        listener?.invoke(1, mSelectStatus)
                    }
                } else {
                    dismiss()
                    listener?.invoke(1, mSelectStatus)
                }
            }

            mDataBinding.ivSelect.id -> {
                mSelectStatus = !mSelectStatus
                // setIvStatus sets the same enabled state again; the tracking event fires on every
                // toggle.
                mDataBinding.tvQuit.isEnabled = mSelectStatus
                tagClick("btn_quit_midway")
                setIvStatus()
            }
        }
    }

}
