/*
 * Runs a paged questionnaire in a ViewPager2. The first page is a user-info fragment, and one page
 * per question is added later, when the view model delivers the question list. `fragments` and
 * `questions` stay offset by one, so page n (n ≥ 1) shows questions[n-1]; the page callback relies
 * on this for the title and the button state. The next button moves forward one page, and on the
 * last page it uploads each question's chosen option, then opens either the next step screen or
 * the end screen and finishes. Back goes one page back, and only on the first page does it offer a
 * quit dialog.
 */
package com.evvevik.course.powertest

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.evvevik.common.customview.BaseFragmentAdapter
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.StatusBarUtil
import com.evvevik.course.bean.PowerTestEnterBean
import com.evvevik.course.bean.PowerTestQuestionBean
import com.evvevik.course.bean.PowerTestQuestionUploadBean
import com.evvevik.course.databinding.CActivityPowerTestQuestionBinding
import com.evvevik.course.dialog.PowerTestDescDialog
import com.evvevik.course.dialog.PowerTestQuitDialog
import com.evvevik.course.viewmodel.PowerTestViewModel
import com.evvevik.track.tagExposureData
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.log.util.logSave

class PowerTestQuestionActivity : VBActivity<CActivityPowerTestQuestionBinding, PowerTestViewModel>(),
    View.OnClickListener {


    override fun initData() {
        mDataBinding.v = this
        val bundle = intent.extras
        if (bundle != null) {
            // The entry bean comes from the "bean" extra; the bizId of its first step identifies
            // the question set that is requested and submitted.
            powerTestEnterBean = bundle.getParcelable("bean")
        }
        StatusBarUtil.setFullScreen(window)
        tvNext = mDataBinding.tvNext
        logSave("能力测评日志埋点：：$powerTestEnterBean")
        // Questions arrive later in createObserver, which appends their pages after the info page
        // added below.
        mViewModel.getQuestions(powerTestEnterBean!!.step[0].bizId)
        val dialog = PowerTestDescDialog(0, mContext)
        dialog.show()
        // The info fragment must sit at index 0, because onClick casts fragments[0] and every
        // question index is the page position minus one.
        fragments.add(PowerTestUserInfoFragment())
        val mAdapter = BaseFragmentAdapter(this, fragments)
        // Swiping is off, so pages change only through onClick, nextQuestions and returnBack.
        mDataBinding.vp.isUserInputEnabled = false
        mDataBinding.vp.adapter = mAdapter
        mDataBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 has a fixed title; for example, page 3 shows questions[2].stem.
                mDataBinding.tvTitle.text =
                    if (position == 0) "您的基本身体信息" else questions[position - 1].stem
                // Question pages enable the button only when selectPosition is not -1, so an
                // unanswered question blocks moving on until it is answered.
                if (position == 0) {
                    mDataBinding.tvNext.text = "没错"
                } else if (position == fragments.size - 1) {
                    mDataBinding.tvNext.text = "提交"
                    canNext(questions[position - 1].selectPosition.toInt() != -1)
                } else {
                    mDataBinding.tvNext.text = "下一题"
                    canNext(questions[position - 1].selectPosition.toInt() != -1)
                }
                // The indicator is 1-based: position 0 shows 1.
                mDataBinding.tvIndicator.text = (position + 1).toString()
            }
        })
        // If the entry bean is null, the tracking map is sent empty.
        val map = hashMapOf<String, Any?>()
        powerTestEnterBean?.run {
            map["product_id"] = this.equ_id
            map["device_id"] = this.deviceId
        }
        tagExposureData(map)

    }

    /**
     * Each non-null emission sets `questions` and appends one question fragment per entry after
     * the existing pages.
     */
    override fun createObserver() {
        mViewModel.questionBean.observe(
            this,
            Observer {
                logSave("能力测评日志：" + it)
                if (it != null) {
                    questions = it.questions
                    for (question in it.questions) {
                        logSave("能力添加问题页面：" + question)
                        val fragment = PowerQuestionCommonFragment(question)
                        fragments.add(fragment)
                    }
                    // The total counts the info page too; for example, 5 questions show "/6".
                    mDataBinding.tvIndicatorTotal.text = "/" + fragments.size
                    // A limit equal to the page count keeps every page alive, so selections
                    // survive paging back and forth.
                    mDataBinding.vp.offscreenPageLimit = fragments.size
                }

            }

        )
    }

    lateinit var tvNext: TextView

    /**
     * Skips the work when the button is already enabled and still allowed; otherwise it sets the
     * enabled state and swaps between the gradient and solid backgrounds.
     */
    fun canNext(can: Boolean) {
        if (mDataBinding.tvNext.isEnabled && can) return
        mDataBinding.tvNext.isEnabled = can
        mDataBinding.tvNext.background = if (can) checkBg else unCheckBg
    }

    /**
     * On the last page there is nowhere to advance, so this only enables the button so the user
     * can submit.
     */
    fun nextQuestions() {
        if (mDataBinding.vp.currentItem != fragments.size - 1) {
            mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
        } else {
            canNext(true)
        }
    }

    private var powerTestEnterBean: PowerTestEnterBean? = null
    private val fragments: ArrayList<Fragment> = arrayListOf()

    /**
     * The enabled background is a 45° gradient and the disabled one is translucent solid; both
     * have 32dp corners.
     */
    private val checkBg: Drawable = DrawableCreator.Builder()
        .setGradientColor(
            Color.parseColor("#0090C4"),
            Color.parseColor("#44D7F6")
        )
        .setGradientAngle(45)
        .setCornersRadius(DisplayUtil.dp2px(32f).toFloat()).build()
    private val unCheckBg = DrawableCreator.Builder()
        .setSolidColor(Color.parseColor("#8017D2E3"))
        .setCornersRadius(DisplayUtil.dp2px(32f).toFloat())
        .build()
    var questions: List<PowerTestQuestionBean.Question> = listOf()

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> {
                returnBack()
            }
            mDataBinding.tvNext.id -> {
                // Control falls through to the checks below, so page 0 also advances. If no
                // question pages exist, size - 1 is 0 and the submit branch runs instead.
                if (mDataBinding.vp.currentItem == 0) {
                    val infoFragment = fragments[0] as PowerTestUserInfoFragment
                    infoFragment.nextClick()
                }
                if (mDataBinding.vp.currentItem == fragments.size - 1) {
                    val submitQuestions = arrayListOf<PowerTestQuestionUploadBean>()
                    var mineOptions: PowerTestQuestionBean.Question.Option
                    val map = mutableMapOf<String, Any>()
                    map["id"] = powerTestEnterBean!!.step[0].bizId
                    map["bizId"] = powerTestEnterBean!!.id
                    // Each question is uploaded as one bean carrying a single option id.
                    for (q in questions) {
                        // An unanswered question ("-1") is submitted with its first option
                        mineOptions = q.options[if (q.selectPosition == "-1") 0 else q.selectPosition.toInt()]
                        submitQuestions.add(PowerTestQuestionUploadBean(q.id, listOf(mineOptions.id)))
                    }
                    map["questions"] = submitQuestions
                    // If the entry bean has more than one step, the next step screen opens;
                    // otherwise the end progress screen opens. Either way the bean is passed along
                    // with request code 1000.
                    mViewModel.uploadQuestionInfo(map) {
                        val bundle = bundleOf()
                        bundle.putParcelable("bean", powerTestEnterBean)
                        goActivity(
                            if (powerTestEnterBean!!.step.size > 1) PowerTestActivity::class.java else PowerTestEndProgressActivity::class.java,
                            bundle,
                            1000
                        )
                        finish()
                    }
                } else {
                    mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
                }
            }
        }
    }

    override fun onBackPressed() {
        returnBack()
    }

    private fun returnBack() {
        if (mDataBinding.vp.currentItem != 0) {
            mDataBinding.vp.currentItem = mDataBinding.vp.currentItem - 1

        } else {
            // Any dialog type other than 0 sets result -1 (Activity.RESULT_OK) and closes the
            // screen.
            PowerTestQuitDialog(false, mContext).setClickListener { _, type ->
                if (type != 0) {
                    setResult(-1)
                    finish()
                }
            }.show()

        }

    }

    override fun useTranslucent(): Boolean {
        return true
    }
}
