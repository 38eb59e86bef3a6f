package com.evvevik.web

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.web.bean.ActivityBindBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {

    var mWebBean: WebBean? = null
    /**
     * Holds the countdown subscription started in setData and is reassigned on each start.
     */
    private var disposable: Disposable? = null

    /**
     * Sets the title, web page and bottom buttons from onlineStatus: 1 not started, 2 in progress,
     * 3 ended. Any other value leaves only the reset views.
     */
    private fun setData(activityBindBean: ActivityBindBean) {
        // Reset first because setData may run again with new data, and each branch below shows
        // only the views it needs.
        mDataBinding.layoutChallenge.tvOne.gone()
        mDataBinding.layoutChallenge.llThree.gone()
        titleBar?.let {
            it.mDataBinding.tvTitle.text = activityBindBean.activityInfo.title
        }
        // The address prompt shows only when isFillInAddress is exactly 1.
        mDataBinding.layoutChallenge.llNoAddress.visibility =
            if (activityBindBean.isFillInAddress == 1) View.VISIBLE else View.GONE

        /*
          1未上线  2 进行中 3已结束
         */
        when (activityBindBean.activityInfo.onlineStatus) {
            1 -> {
                titleBar?.let {
                    it.mDataBinding.llRight.visible()
                }
                // Loads the page only when it differs from the current URL, so repeated calls to
                // setData do not reload the page.
                if (TextUtils.isEmpty(mDataBinding.webView.url) || mDataBinding.webView.url != AppConstant.URL_ACTIVITY_START) {
                    mDataBinding.webView.loadUrl(AppConstant.URL_ACTIVITY_START)
                }
                mDataBinding.layoutChallenge.tvOne.visible()
                /*
                1报名成功
                 */
                if (activityBindBean.isSignUp == 1) {
                    mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                        showSignUpSuccessDialog(activityBindBean.activityInfo.startTime)
                    }
                    // More than one day left shows whole days by integer division: 100000 s gives
                    // 1 day. Exactly 86400 s or less uses the per-second countdown instead.
                    if (activityBindBean.seconds > 24 * 60 * 60) {
                        mDataBinding.layoutChallenge.tvOne.text = MessageFormat.format(
                            "报名成功，{0}天后挑战赛正式开始",
                            activityBindBean.seconds / 24 / 60 / 60
                        )
                    } else if (activityBindBean.seconds > 0) {
                        // Emits 0 to seconds-1, the first at once and then one per second, so the
                        // label counts down from seconds to 1. With seconds = 3 it shows 3, 2 and
                        // 1, and completes at about 2 s.
                        disposable = Flowable.intervalRange(
                            0,
                            activityBindBean.seconds.toLong(),
                            0,
                            1,
                            TimeUnit.SECONDS
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { t ->
                                if (mDataBinding.layoutChallenge.tvOne != null) {
                                    mDataBinding.layoutChallenge.tvOne.text = MessageFormat.format(
                                        "报名成功，{0}后挑战赛正式开始",
                                        DateUtil.secondToHMS(activityBindBean.seconds - t)
                                    )
                                }
                            }.doOnComplete {
                                if (mDataBinding.layoutChallenge.tvOne != null) {
                                    mDataBinding.layoutChallenge.tvOne.text = "报名成功，等待挑战赛开始"
                                    // When the countdown ends, sign-up is checked again for this
                                    // trainId. If trainId is null, no check runs.
                                    mWebBean?.trainId?.let { it1 ->
                                        mViewModel.signUpJudge(it1)
                                    }
                                }
                            }.subscribe()
                    } else {
                        mDataBinding.layoutChallenge.tvOne.text = "报名成功，等待挑战赛开始"
                    }
                } else if (activityBindBean.isSignUpEnd != 1
                    && 0 != activityBindBean.remaining
                ) {
                    // Members, or anyone when the activity is not VIP-only, sign up directly.
                    // Everyone else goes to the entrance with the member flag set to true.
                    if (activityBindBean.isMember == 1 || activityBindBean.activityInfo.isVip != 1
                    ) {
                        mDataBinding.layoutChallenge.tvOne.text = "马上报名"
                        mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                            // Type 1 opens the entrance page with the member flag false. Other
                            // types open the sign-number page.
                            if (activityBindBean.activityInfo.type == 1) {
                                RouterConstant.ChallengeEntranceActivity().go(
                                    requireContext(),
                                    activityBindBean.activityInfo.id,
                                    false
                                )
                            } else {
                                RouterConstant.ChallengeEntranceSignNumActivity().go(
                                    requireContext(),
                                    activityBindBean.activityInfo.id
                                )
                            }
                        }
                    } else {
                        mDataBinding.layoutChallenge.tvOne.text = "开通会员后即可参加挑战赛"
                        mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                            RouterConstant.ChallengeEntranceActivity().go(
                                requireContext(),
                                activityBindBean.activityInfo.id,
                                true
                            )
                        }
                    }
                } else {
                    // Reached when already closed or when remaining is 0.
                    mDataBinding.layoutChallenge.tvOne.text = "报名已截止"
                }
            }

            2 -> {
                titleBar?.let {
                    it.mDataBinding.llRight.visible()
                }
                if (TextUtils.isEmpty(mDataBinding.webView.url)
                    || mDataBinding.webView.url != AppConstant.URL_ACTIVITY_PROGRESS
                ) {
                    mDataBinding.webView.loadUrl(AppConstant.URL_ACTIVITY_PROGRESS)
                }
                if (activityBindBean.isSignUp == 0) {
                    mDataBinding.layoutChallenge.tvOne.visible()
                    mDataBinding.layoutChallenge.tvOne.text = "报名已截止"
                    // Users who did not sign up stop here, so the first-visit flag below is not
                    // consumed for them.
                    return
                }
                //本地记录第一次主动进入进度页面
                val isFirst = SPUtils.getBooleanValue(
                    "sp_challenge_progress_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname, true
                )
                // The flag is keyed by activity id plus nickname. Each user sees the single start
                // button once per activity, and the flag is cleared before the button is shown.
                if (isFirst) {
                    //说明是第一次主动进入进度页面，显示唯一的一个开始挑战按钮
                    SPUtils.putBooleanValue(
                        "sp_challenge_progress_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname,
                        false
                    )
                    mDataBinding.layoutChallenge.tvOne.visible()
                    mDataBinding.layoutChallenge.tvOne.text = "开始挑战"
                    mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                        continueTrain()
                    }
                } else if (activityBindBean.activityPrizeList.isNotEmpty()) {
                    //该状态的按钮: 奖品待领取 继续挑战 活动进度
                    mDataBinding.layoutChallenge.llThree.visible()
                    mDataBinding.layoutChallenge.tvThree1.setOnClickListener {
                        showPrizeDialog(activityBindBean, false)
                    }
                    mDataBinding.layoutChallenge.tvThree2.setOnClickListener {
                        continueTrain()
                    }
                    mDataBinding.layoutChallenge.tvThree3.setOnClickListener {
                        goProgress(activityBindBean)
                    }
                } else {
                    //该状态的按钮: 继续挑战 活动进度
                    mDataBinding.layoutChallenge.llTwo.visible()
                    mDataBinding.layoutChallenge.tvTwo1.text = "继续挑战"
                    mDataBinding.layoutChallenge.tvTwo1.setOnClickListener {
                        continueTrain()
                    }
                    mDataBinding.layoutChallenge.tvTwo2.text = "活动进度"
                    mDataBinding.layoutChallenge.tvTwo2.setTextColor(Color.parseColor("#FE6040"))
                    mDataBinding.layoutChallenge.tvTwo2.setOnClickListener {
                        goProgress(activityBindBean)
                    }
                }

            }

            3 -> {
                titleBar?.let {
                    it.mDataBinding.llRight.gone()
                }
                // With no rank, or a rank of 0, there are no bottom buttons to show.
                if (activityBindBean.myRank == null || activityBindBean.myRank.rank == 0) {
                    mDataBinding.layoutChallenge.flBottom.gone()//没有排名或排名为0时隐藏底部按钮
                }
                if (TextUtils.isEmpty(mDataBinding.webView.url)
                    || mDataBinding.webView.url != AppConstant.URL_ACTIVITY_END
                ) {
                    mDataBinding.webView.loadUrl(AppConstant.URL_ACTIVITY_END)
                }
                //本地存储是否第一次进入了挑战赛结束页面
                val isFirst = SPUtils.getBooleanValue(
                    "sp_challenge_end_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname,
                    true
                )
                // Written false before any dialog opens, so the end dialog appears on the first
                // visit only. This holds even when the rank check below skips the dialog.
                if (isFirst) {
                    //说明是第一次进入，显示弹窗
                    SPUtils.putBooleanValue(
                        "sp_challenge_end_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname,
                        false
                    )
                    // The dialog is skipped only when rank is exactly 0. A null myRank still gets
                    // it, even though the bottom bar was hidden above.
                    if (activityBindBean.myRank == null || activityBindBean.myRank.rank != 0) {
                        if (activityBindBean.activityPrizeList.isNotEmpty()) {//有奖品时
                            showPrizeDialog(activityBindBean, true)
                        } else {//无奖品时
                            showNotAwardDialog(activityBindBean)
                        }
                    }
                }
                //当前状态可看到的按钮: 抽奖  挑战赛报告  || 挑战赛报告
                if (activityBindBean.activityPrizeList.isNotEmpty()) {//有奖品时可见 抽奖和报告
                    mDataBinding.layoutChallenge.llTwo.visible()
                    mDataBinding.layoutChallenge.tvTwo1.setOnClickListener {
                        showPrizeDialog(activityBindBean, true)
                    }
                    mDataBinding.layoutChallenge.tvTwo2.setOnClickListener {
                        goToChallengeReport(activityBindBean)
                    }
                } else {
                    //该状态的按钮: 挑战赛报告
                    mDataBinding.layoutChallenge.tvOne.visible()
                    mDataBinding.layoutChallenge.tvOne.text = "挑战赛报告"
                    mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                        goToChallengeReport(activityBindBean)
                    }
                }
            }
        }
    }

}
