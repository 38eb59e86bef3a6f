/*
 * Shows a full-screen dimmed prompt that greets the signed-in user by nickname and avatar and
 * names what the course will adjust on the device. initData fills the views and opens the tracking
 * path, and dismiss clears it, so each show and dismiss pair opens and clears the same path. The
 * checkbox and the first button both act on one preference key chosen by playType. Each button
 * either dismisses the dialog or passes it to the caller's listener with a code.
 */
package com.evvevik.player.dialog

import android.content.Context
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.SPUtils
import com.evvevik.player.databinding.PDialogMeritHintBinding
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.track.tagClick
import com.evvevik.track.tagPath
import com.evvevik.track.tagPathClear
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbLoadCircle

class MeritFullDialog(
    private val mContext: Context,
    private val className: String,
    private val deviceId: String,
    private val playType: TrainTypeEnum
) : VBDialog<PDialogMeritHintBinding>(mContext), View.OnClickListener {
    override fun useFullScreen(): Boolean {
        return true
    }

    override fun useDimAmount(): Float {
        return 0.7f
    }

    /**
     * When this is set, the buttons pass the dialog with 0 or 1 to it instead of dismissing, so
     * the caller must dismiss it.
     */
    private var listener: ((dialog: MeritFullDialog, type: Int) -> Unit?)? = null

    override fun initData() {
        mDataBinding.setV(this@MeritFullDialog)
        tagPath("page_warm_prompt")
        // deviceId "2" picks the speed-and-incline label; any other value, empty included, picks
        // the resistance label.
        val typename = when (deviceId) {
            "2" -> {
                "速度和坡度"
            }
            else -> {
                "阻力"
            }
        }
        mDataBinding.tvTitle.text = "Hi~${CommonApp.instance.userInfoBean.userBasicDataDTO.nickname}，欢迎开启星途课程\n上课期间会根据课程智能调控${typename}，您也可以根据自身状态手动调整哦～"
        mDataBinding.ivAvatar.vbLoadCircle(CommonApp.instance.userInfoBean.userBasicDataDTO.avatar)
        mDataBinding.cbNotAlertAgain.setOnCheckedChangeListener { _, b ->
            SPUtils.putBooleanValue(
                if (playType == TrainTypeEnum.MUSIC) "sp_merit_music_tip" else "sp_merit_tip" + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId,
                !b
            )
            if (b) {
                tagClick("btn_warm_prompt_remove_tip", "page_warm_prompt")
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        tagPathClear("page_warm_prompt")
    }

    fun setClickListener(listener: (dialog: MeritFullDialog, type: Int) -> Unit): MeritFullDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvNotStart.id -> {
                tagClick("btn_warm_prompt_finish", "page_warm_prompt")
                // Removes the key rather than writing a value, which undoes whatever the checkbox
                // stored.
                SPUtils.RemoveValue(
                    if (playType == TrainTypeEnum.MUSIC) "sp_merit_music_tip" else "sp_merit_tip" + CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
                )
                if (listener == null) {
                    dismiss()
                } else {
                    listener!!.invoke(this, 0)
                }
            }
            // Unlike the other button, this leaves the stored preference untouched and passes 1.
            mDataBinding.tvStart.id -> {
                tagClick("btn_warm_prompt_agreement", "page_warm_prompt")
                if (listener == null) {
                    dismiss()
                } else {
                    listener!!.invoke(this, 1)
                }
            }
        }
    }

    /**
     * Lets callers set cancelability in the same chain as setClickListener.
     */
    fun setCanceled(isCancelable: Boolean): MeritFullDialog {
        setDialogCancelable(isCancelable)
        return this
    }
}
