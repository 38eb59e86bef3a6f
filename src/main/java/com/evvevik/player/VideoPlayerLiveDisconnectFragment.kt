/*
 * Shows a playback error message with its code and lets the user retry. The error is read from the
 * host's player view when data is initialised. A retry tap first checks the network, then asks the
 * host activity to hide the error view and restart the player.
 */
package com.evvevik.player

import android.view.View

import com.evvevik.common.utils.NetUtil
import com.evvevik.common.utils.toast
import com.evvevik.player.databinding.PFragmentVideoPlayerLiveDisconnectBinding
import com.evvevik.player.viewmodel.VideoPlayViewModel

class VideoPlayerLiveDisconnectFragment : VideoPlayerFragment<PFragmentVideoPlayerLiveDisconnectBinding, VideoPlayViewModel>(),
    View.OnClickListener {
    override fun initData() {
        mDataBinding.setV(this)
        val bean = videoPlayerListener.getAliPlayerView().videoPlayerErrorBean

        // A code of -1 prints only the info text; any other code is appended on a new line, e.g.
        // code 5 gives "info\n(错误码：5)".
        if (bean.code != -1) {
            mDataBinding.tvError.setText("${bean.info}\n(错误码：${bean.code})")
        } else {
            mDataBinding.tvError.setText("${bean.info}")
        }
    }

    override fun onClick(view: View) {
        view.run {
            when (id) {
                mDataBinding.tvRetry.id -> {
                    if (!NetUtil.isConnected(mContext)) {
                        "当前网络不稳定，请检查网络后重试".toast(null, true)
                    } else {
                        (mContext as VideoPlayerActivity).run {
                            hideErrorView()
                            retryPlayer()
                        }
                    }
                }
            }
        }


    }

    /**
     * No LiveData is observed here.
     */
    override fun createObserver() {
    }

}
