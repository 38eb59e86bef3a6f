/*
 * Runs a multi-step onboarding questionnaire inside a ViewPager2 that cannot be swiped, so pages
 * change only from code. The pages are a gender and birthday page, a user info page, one page for
 * each fetched question and a final nickname page. The next button sends the current page's data
 * through the view model and moves forward only when that succeeds. On the last page it checks the
 * nickname received over EventBus, saves it and opens the main screen. Back moves one page back,
 * or on the first page shows a leave dialog.
 */
package com.evvevik.course.guide

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.customview.BaseFragmentAdapter
import com.evvevik.common.interfaces.DialogOnclickListener
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.evvevik.course.RateQuestionnaireGenderAndBirthFragment
import com.evvevik.course.bean.UserGuideQuestionnaireBean
import com.evvevik.course.bean.UserGuideQuestionnaireUploadBean
import com.evvevik.course.databinding.CActivityUserGuideBinding
import com.evvevik.course.dialog.UserGuideBackDialog
import com.evvevik.course.viewmodel.UserGuideQuestionnaireViewModel
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserGuideActivity : VBActivity<CActivityUserGuideBinding, UserGuideQuestionnaireViewModel>(),
    View.OnClickListener {
    /**
     * The same instance goes into the first two fragments' arguments, and its birthday, sex,
     * height and weight fields are read when those pages submit.
     */
    private var userInfoBean: RateQuestionUserInfoBean? = null
    /**
     * The order is fixed: index 0 is gender and birthday, 1 is user info, 2 to size-2 are
     * questions, and the last index is the name page; the index math in onClick relies on this.
     */
    private val fragments = mutableListOf<Fragment>()
    private var questions:List<UserGuideQuestionnaireBean> = emptyList()
    /**
     * Filled by getVerifyNameData; the final page submits only while this map is non-empty.
     */
    private var paramMap: HashMap<String, String> = HashMap()
    /**
     * Each emission appends question pages and a name page to the existing list.
     */
    override fun createObserver() {
        mViewModel.questions.observe(this) {
            questions = it
            updateQuestionnaire(questions)
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        mDataBinding.v = this
        userInfoBean = RateQuestionUserInfoBean()
        val fragmentOne = RateQuestionnaireGenderAndBirthFragment()
        val fragmentTwo = UserGuideQuestionnaireUserInfoFragment()
        fragmentOne.arguments = bundleOf("USER_INFO" to userInfoBean)
        fragmentTwo.arguments = bundleOf("USER_INFO" to userInfoBean)
        fragments.add(fragmentOne)
        fragments.add(fragmentTwo)
        // The request starts before the adapter is attached; question pages are added later, when
        // the observer fires.
        getQuestionData()
        val adapter = BaseFragmentAdapter(this, fragments)
        mDataBinding.vp.isUserInputEnabled = false
        mDataBinding.vp.adapter = adapter
        mDataBinding.vp.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun getQuestionData() {
        // Success restores the questionnaire views and failure replaces them with a tappable error
        // view.
        mViewModel.getData({
            hideNetErrorView()
        },{
            showNetErrorView()
        })
    }

    private fun showNetErrorView() {
        mDataBinding.clContainer.gone()
        mDataBinding.llNetError.visible()
        mDataBinding.tvIndicator.gone()
        mDataBinding.pbStage.gone()
        // Tapping the error view retries the same request.
        mDataBinding.llNetError.setOnClickListener {
            getQuestionData()
        }
    }
    private fun hideNetErrorView(){
        mDataBinding.clContainer.visible()
        mDataBinding.llNetError.gone()
        mDataBinding.tvIndicator.visible()
        mDataBinding.pbStage.visible()
    }
    private fun updateQuestionnaire(questionnaires: List<UserGuideQuestionnaireBean>) {
        // With an empty list no question pages are added, but the name page still is, giving 3
        // pages.
        if (questionnaires.isNotEmpty()){
            questions = questionnaires
            questionnaires.forEach {
                val userGuideQuestionnaireFragment = UserGuideQuestionnaireCommonFragment()
                userGuideQuestionnaireFragment.arguments = bundleOf("USER_INFO" to it)
                fragments.add(userGuideQuestionnaireFragment)
            }
        }
        // The name page is always appended last, so its index is fragments.size - 1.
        fragments.add(UserGuideQuestionnaireNameFragment())

        // Setting the limit to the page count keeps every page retained while paging. With 2
        // questions the list has 5 pages, the progress max is 5 and the indicator reads "1/5".
        mDataBinding.vp.offscreenPageLimit = fragments.size
        mDataBinding.pbStage.max = fragments.size
        mDataBinding.tvIndicator.text = "1/${fragments.size}"
    }

    /**
     * Enabling an already enabled button returns early. Disabling always repaints. The disabled
     * colour is the same colour at alpha 0x80, about half opacity.
     */
    fun canNext(boolean: Boolean) {
        if (mDataBinding.tvNext.isEnabled && boolean) {
            return
        }
        val drawable: Drawable
        if (boolean) {
            drawable = DrawableCreator.Builder().setSolidColor(Color.parseColor("#17D2E3"))
                .setCornersRadius(DisplayUtil.dp2px(32f)).build()
        } else {
            drawable = DrawableCreator.Builder().setSolidColor(Color.parseColor("#8017D2E3"))
                .setCornersRadius(DisplayUtil.dp2px(32f)).build()
        }
        mDataBinding.tvNext.isEnabled = boolean
        mDataBinding.tvNext.background = drawable
    }

    /**
     * On the last page there is nowhere to advance, so it only enables the next button.
     */
    fun nextQuestions() {
        if (mDataBinding.vp.currentItem != fragments.size - 1) {
            mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
        } else {
            canNext(true)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == null) return
        when (id) {
            // Does the same as onBackPressed, but without sending the tracking tag.
            mDataBinding.ivBack.id -> if (mDataBinding.vp.currentItem != 0) {
                mDataBinding.vp.currentItem = mDataBinding.vp.currentItem - 1
            } else {
                showBackDialog()
            }

            mDataBinding.tvNext.id -> {
                // Page 0 sends birthday and sex, falling back to "" and 1 when they are null; the
                // failure callback is empty, so the page stays put.
                if (mDataBinding.vp.currentItem == 0) {
                    val sendMap = HashMap<String, Any>()
                    sendMap["birthday"] = userInfoBean?.birthday ?: ""
                    sendMap["sex"] = userInfoBean?.sex ?: 1
                    mViewModel.getAlterData(sendMap, {
                        mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
                    }, {

                    })
                } else if (mDataBinding.vp.currentItem == 1) {
                    // Page 1 sends height and weight, falling back to 160 and 50.
                    val sendMap = HashMap<String, Any>()
                    sendMap["height"] = userInfoBean?.height ?: 160
                    sendMap["weight"] = userInfoBean?.weight ?: 50
                    mViewModel.getAlterHealth(sendMap, {
                        mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
                    }, {

                    })
                } else if (mDataBinding.vp.currentItem>=2 && mDataBinding.vp.currentItem < fragments.size - 1) {
                    val uploadBean = UserGuideQuestionnaireUploadBean()
                    uploadBean.questionId = questions[mDataBinding.vp.currentItem-2].id
                    val datails = questions[mDataBinding.vp.currentItem-2].details
                    // Collects the value of each selected detail, using "" for a null value. If
                    // details is null, answers stays unset and an empty array is uploaded.
                    datails?.let {
                        val answers = mutableListOf<String>()
                        for (i in datails.indices) {
                            if (datails[i].isSelected == true) {
                                answers.add(datails[i].value ?: "")
                            }
                        }
                        uploadBean.answers = answers.toTypedArray()
                    }
                    mViewModel.uploadQuestions(uploadBean.questionId ?: 0, uploadBean.answers ?: arrayOf(), {
                        mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
                    }, {})
                } else if (mDataBinding.vp.currentItem == fragments.size - 1 && paramMap.isNotEmpty()) {
                    // A true result means the nickname was rejected: a toast is shown and nothing
                    // is saved.
                    mViewModel.verifyName(paramMap, {
                        if (it) {
                            toast("昵称涉及敏感词汇，无法保存")
                            return@verifyName
                        }
                        // Runs only after the check passes. It saves the nickname, opens the main
                        // screen with "0" and finishes; on failure it shows a toast.
                        mViewModel.getAlterData(paramMap, {
                            RouterConstant.RouterMainActivity().go(this, "0")
                            finish()
                        }, {
                            toast("修改昵称失败！")
                        })
                    }, {

                    })
                }
            }
        }
    }

    /**
     * Delivered on the main thread between register in initData and unregister in onDestroy; each
     * event replaces the previous map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVerifyNameData(paramMap: HashMap<String, String>) {
        this.paramMap = paramMap
    }


    /**
     * Updates the indicator and progress for the selected page: position 2 of 5 gives "3/5" and
     * progress 3. On API 24 and up the progress change is animated.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            mDataBinding.tvIndicator.text = "${position + 1}/${fragments.size}"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mDataBinding.pbStage.setProgress(position + 1, true)
            } else {
                mDataBinding.pbStage.progress = position + 1
            }

            // The last page relabels the button as the entry action and sends the "btn_return"
            // tag; every other page sends "btn_next".
            if (mDataBinding.vp.currentItem == (fragments.size - 1)) {
                tagClick("btn_return")
                mDataBinding.tvNext.text = "进入MERIT"
            } else {
                tagClick("btn_next")
                mDataBinding.tvNext.text = "下一步"
            }
        }
    }

    /**
     * Removes both the EventBus subscription and the page callback that initData added.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mDataBinding.vp.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onBackPressed() {
        tagClick("btn_all_return")
        // super is never called, so the system back press only steps back a page or shows the
        // dialog and never closes the screen directly.
        if (mDataBinding.vp.currentItem != 0) {
            mDataBinding.vp.currentItem = mDataBinding.vp.currentItem - 1
        } else {
            showBackDialog()
        }
    }

    private fun showBackDialog() {
        val backDialog = UserGuideBackDialog(this)
        // Cancel leaves the guide for the main screen with "0" and finishes this activity.
        backDialog.setOnDialogClickListener(object : DialogOnclickListener {
            override fun Cancel() {
                RouterConstant.RouterMainActivity().go(this@UserGuideActivity, "0")
                finish()
            }

            override fun Affirm() {

            }
        })
        backDialog.show()
    }
}
