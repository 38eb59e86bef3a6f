/*
 * Full-screen tip shown before a challenge, greeting the current user by nickname. It has two
 * buttons. Back runs the optional notStart callback and know runs knowListener. Each button also
 * records a tap event through tagClick and then dismisses the dialog.
 */
package com.evvevik.player.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.evvevik.common.CommonApp
import com.evvevik.player.databinding.PDialogChallengeTipBinding
import com.evvevik.track.tagClick
import com.v.base.dialog.VBDialog

class ChallengeDialog(
    val activity: FragmentActivity,
    private val notStart: (() -> Unit)? = null,
    private val knowListener: (() -> Unit)? = null
) : VBDialog<PDialogChallengeTipBinding>(activity), View.OnClickListener {
    override fun initData() {
        setDialogCancelable(false)
        mDataBinding.v = this
        mDataBinding.tvTip.text = "Hi~${CommonApp.instance.getUserInfoBean().userBasicDataDTO.nickname}，来实景释放一天的压力，越快完成你将获得越高排名哦~"
    }

    override fun useFullScreen() = true

    override fun onClick(v: View?) {
        // Each callback runs before dismiss. A null view or any other clicked id falls through
        // with no effect.
        when (v?.id) {
            mDataBinding.tvBack.id -> {
                notStart?.invoke()
                tagClick("btn_livevideo_off")
                dismiss()
            }

            mDataBinding.tvKnow.id -> {
                knowListener?.invoke()
                tagClick("btn_livevideo_know")
                dismiss()
            }
        }
    }
}
