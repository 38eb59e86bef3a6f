/*
 * Shows a bottom-anchored rating screen that takes the user through a list of GradeBean items one
 * at a time, collecting a star rating, selected labels and optional text for each, then submits
 * them together through GradeViewModel. The gradeBean LiveData fills listData and shows item 0;
 * each tvSubmit press turns the current controls into a GradeSubmitBean and moves currentItem
 * forward until every item is recorded. The label list and the text input box open and close with
 * height animations. The list opens for ratings of 3 or lower, and the input opens when the last
 * label is selected while the list is open. Keyboard height reports pad the root layout, and if
 * every submitted level is 4 or more, success switches to a market mode where the next submit
 * press opens the app's store page.
 */
package com.evvevik.me

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evvevik.common.bean.ToastStatus
import com.evvevik.player.utils.KeyboardHeightObserver
import com.evvevik.player.utils.KeyboardHeightProvider
import com.evvevik.common.utils.toast
import com.evvevik.me.adapter.GradeAdapter
import com.evvevik.me.bean.GradeBean
import com.evvevik.me.bean.GradeLabelBean
import com.evvevik.me.bean.GradeSubmitBean
import com.evvevik.me.databinding.MActivityGradeBinding
import com.evvevik.me.viewmodel.GradeViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbLayoutManager
import com.v.base.utils.vbLoad
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @explain 评论界面
 */
class GradeActivity : VBActivity<MActivityGradeBinding, GradeViewModel>(), View.OnClickListener,
    KeyboardHeightObserver {

    /**
     * 是否是刷市场页面
     */
    private var isMarket = false

    /**
     * 需要评价的列表
     */
    private var listData = ArrayList<GradeBean>()

    /**
     * 评论列表库出现
     */
    private var recyclerViewOpen = true

    /**
     * 键盘的高度
     */
    private var keyboardH = 0

    /**
     * 评论列表库出现时的高度
     */
    private var recyclerViewOpenH = 0

    /**
     * 评论框弹出的高度
     */
    private var inputOpenH = 78.vbDp2px2Int()

    /**
     * 输入框是否弹出
     */
    private var inputOpen = false

    /**
     *  评论列表库出现高度变化的动画
     */
    private var recyclerViewAnimator: ValueAnimator? = null

    /**
     *  评论框出现高度变化的动画
     */
    private var inputAnimator: ValueAnimator? = null

    /**
     * 默认评论的星级
     */
    private var defaultRating = 4f

    /**
     * 评论条数的位置
     */
    private var currentItem = 0

    /**
     * 要提交的数据
     */
    private var submitList = ArrayList<GradeSubmitBean>()

    /**
     * 是否显示了键盘
     */
    var isShowKeyboard = false

    /**
     * adapter 的配置
     */
    private val mAdapter: GradeAdapter by lazy {
        // Created on first access and attached with the lazy manager below. An item tap selects
        // that label and re-checks the input box, but only while the keyboard is hidden, so taps
        // made while typing change nothing.
        mDataBinding.recyclerView.vbLayoutManager(GradeAdapter(), manager).vbConfig(
            onItemClick = { adapter, view, position ->
                if (!isShowKeyboard) {
                    //点击了就进行选中
                    (adapter as GradeAdapter).select(position)
                    inputSwitch()
                }
            }
        ) as GradeAdapter
    }

    /**
     * 键盘的监听及高度的获取
     */
    private val keyboardHeightProvider: KeyboardHeightProvider by lazy {
        // Started in initData once the root is laid out. Its observer is set in onResume, cleared
        // in onPause, and it is closed in onDestroy.
        KeyboardHeightProvider(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Clears the decor padding and stretches the window to full width and height with bottom
        // gravity, so the dialog-style layout sits against the bottom edge.
        window.decorView.setPadding(0, 0, 0, 0)
        val wl = window.attributes
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        wl.gravity = Gravity.BOTTOM
        window.attributes = wl
    }

    override fun initData() {
        // 设置 绑定
        mDataBinding.v = this
        // The loading dialog stays up until the delayed block in setData dismisses it, or until an
        // error or empty result dismisses it and closes the screen.
        mViewModel.loadingChange.showDialog.postValue("")
        mDataBinding.dtRatingBar.isEnabled = true
        //设置 rating的监听
        mDataBinding.dtRatingBar.setOnRatingChangeListener { rating, _ ->
            if (rating > 3f) {
                recyclerSwitch(false)
            } else {
                recyclerSwitch(true)
            }
            setRatingContent()
            inputSwitch()
        }
        //输入框 字数的监听
        mDataBinding.etInput.addTextChangedListener(object : TextWatcher {
            // Shows the current length over 100, for example "12/100"; this listener only displays
            // the count.
            override fun afterTextChanged(s: Editable?) {
                //显示输入的字数
                mDataBinding.etInputNum.setText("${mDataBinding.etInput.text.toString().length}/100")
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

        })
        // Consumes the event only when it is an Enter key; a null event gives false, so the action
        // is not consumed.
        mDataBinding.etInput.setOnEditorActionListener { textView, i, keyEvent ->
            (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER)
        }
        // Posting defers the start until the root view has been attached and laid out.
        mDataBinding.layoutRoot.post {
            //开启键盘的高度变化监听
            keyboardHeightProvider.start()
        }
        mViewModel.getData(error = {
            mViewModel.loadingChange.dismissDialog.postValue(true)
            finish()
        })
    }

    override fun createObserver() {
        //评论数据的监听
        mViewModel.gradeBean.observe(this) {
            // An empty result dismisses the dialog and closes the screen.
            if (it.size > 0) {
                // Items are appended, and display restarts from index 0.
                listData.addAll(it)
                //第一次显示数据
                currentItem = 0
                setData()
            } else {
                mViewModel.loadingChange.dismissDialog.postValue(true)
                finish()
            }
        }

        //评论成功的监听
        mViewModel.submitSuccess.observe(this) {
            // Counts submitted entries rated 4 or 5. Only when that count equals the number of
            // items does the screen switch to market mode; for example, levels 5, 4 and 2 over
            // three items give 2, so the screen thanks the user and closes.
            var count = 0
            submitList.forEach { item ->
                if (item.level >= 4) {
                    count += 1
                }
            }
            if (count == listData.size) {
                //说明全部都评论了 4 星 5 星 去刷新应用市场的页面
                goMarket()
            } else {
                "感谢您的评价".toast(ToastStatus.SUCCESS)
                mContext.finish()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.tvClose.id -> {
                tagClick("btn_profile_evaluation_cancel")
                finish()
            }
            mDataBinding.tvSubmit.id -> {
                tagClick(
                    "btn_profile_evaluation_confirm", hashMapOf(
                        "evaluates" to mDataBinding.dtRatingBar.rating.toString()
                    )
                )
                // In market mode, submit opens the store's details page for this package in a new
                // task. If no app can handle the link, the exception is caught, a toast is shown
                // and the screen stays open.
                if (isMarket) {
                    try {
                        val mUri = Uri.parse("market://details?id=${mContext.packageName}")
                        val mIntent = Intent(Intent.ACTION_VIEW, mUri)
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent)
                        mContext.finish()
                    } catch (e: Exception) {
                        "您的手机没有安装应用市场".toast()
                        e.printStackTrace()
                    }
                } else {
                    // If an entry already exists for every item, the list is sent as is. Otherwise
                    // the current item is recorded first, and only then is currentItem advanced.
                    // With two items, the first press stores entry 0 and shows item 1; the second
                    // stores entry 1, reaches 2 and submits.
                    lifecycleScope.launch {
                        if (submitList.size == listData.size) {
                            mViewModel.submit(submitList)
                        } else {
                            //先添加而后再去提交
                            submitList.add(async {
                                setSubmitData()
                            }.await())
                            //界面更新
                            currentItem += 1
                            if (currentItem < listData.size) {
                                setData()
                            } else {
                                mViewModel.submit(submitList)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the controls to the default rating of 4 and an empty input, then fills the screen for
     * listData[currentItem]. The button shows the final label on the last item, and the title
     * shows the position, for example (2/3).
     */
    private fun setData() {
        //恢复数据
        mDataBinding.dtRatingBar.setRating(defaultRating)
        mDataBinding.etInput.setText("")
        if (currentItem + 1 == listData.size) {
            //提交
            mDataBinding.tvSubmit.text = "提交"
        } else {
            mDataBinding.tvSubmit.text = "确定"
        }
        //顶部的评价条数
        mDataBinding.tvPageTitle.text = "请您评价(${currentItem + 1}/${listData.size})"
        val bean = listData[currentItem]
        mDataBinding.tvTitle.text = bean.title
        var data = ArrayList<GradeLabelBean>()
        bean.content.forEach {
            data.add(GradeLabelBean(it))
        }
        //固定增加  意见反馈
        data.add(GradeLabelBean("意见反馈", true, false))
        //设置数据
        mAdapter.vbLoad(data)

        //启动一个延迟操作 延迟获取高度
        mDataBinding.recyclerView.postDelayed({
            // The full list height is measured for each item, after the delayed layout. A
            // measured height of 0 does not overwrite it.
            val rv = mDataBinding.recyclerView
            // Measuring at the current width with an unspecified height gives the full wrapped
            // height of the labels even while the list is collapsed to 0. That value becomes the
            // target of later open animations.
            rv.measure(
                View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            if (rv.measuredHeight > 0) {
                recyclerViewOpenH = rv.measuredHeight
            }
            // The list state is applied only after the new height is known, using the rating shown
            // at that moment.
            if (mDataBinding.dtRatingBar.rating > 3f) {
                recyclerSwitch(false)
            } else {
                recyclerSwitch(true)
            }
            mViewModel.loadingChange.dismissDialog.postValue(true)
        }, 200)
        setRatingContent()
        inputSwitch()
    }

    /**
     * Must run before currentItem is advanced, since it reads the current item's typeId. The
     * rating is cut to an Int, so 4.0 becomes 4, and the same value fills two fields.
     */
    fun setSubmitData(): GradeSubmitBean {
        //获取到当前的评论条数的数据
        val bean = listData[currentItem]
        return GradeSubmitBean(
            bean.typeId,
            mDataBinding.dtRatingBar.getRating().toInt(),
            mDataBinding.dtRatingBar.getRating().toInt(),
            mAdapter.getSelectList(),
            mDataBinding.etInput.text.toString()
        )

    }

    /**
     * Uses the rating minus one as an index, so a rating of 4 reads commentLevelVOS[3]. The rating
     * must be at least 1 and within that list's size.
     */
    private fun setRatingContent() {
        mDataBinding.tvContent.text =
            listData[currentItem].commentLevelVOS[mDataBinding.dtRatingBar.rating.toInt() - 1].name
    }

    /**
     * Setting isMarket changes what the next tvSubmit press does. The rating content is hidden and
     * the market notice is shown in its place.
     */
    private fun goMarket() {
        isMarket = true
        //刷新页面  提交
        mDataBinding.tvPageTitle.text = "非常感谢您的评价"
        mDataBinding.scrollView.visibility = View.GONE
        mDataBinding.tvMarket.visibility = View.VISIBLE
        mDataBinding.tvSubmit.text = "确定"
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Non-positive reports are ignored, so the last real keyboard height is kept for the
        // closing padding animation.
        if (height > 0) {
            keyboardH = height
        }
    }

    /**
     * While the keyboard is up, the outer scroll and the rating bar are disabled, and
     * isShowKeyboard blocks label taps. After 300 ms the view scrolls to the bottom and focuses
     * the input so it stays visible.
     */
    override fun onKeyboardStatus(isShow: Boolean) {
        //弹出键盘时 禁止父布局的滑动
        mDataBinding.scrollView.setScroll(!isShow)
        inputPaddingSwitch(isShow)
        if (isShow) {
            //启动一个延迟滚动到底部
            mDataBinding.scrollView.postDelayed({
                mDataBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                mDataBinding.etInput.requestFocus()
            }, 300)
        }
        mDataBinding.dtRatingBar.isEnabled = !isShow
        isShowKeyboard = isShow
    }

    /**
     * Animates the root's bottom padding between 0 and keyboardH over 300 ms, lifting the content
     * above the keyboard.
     */
    private fun inputPaddingSwitch(isOpen: Boolean) {
        var start: Int
        var end: Int
        if (isOpen) {
            start = 0
            end = keyboardH
        } else {
            start = keyboardH
            end = 0
        }
        //执行动画
        ObjectAnimator.ofInt(start, end).apply {
            addUpdateListener {
                mDataBinding.layoutRoot.setPadding(0, 0, 0, it.animatedValue as Int)
                mDataBinding.layoutRoot.requestLayout()
            }
            duration = 300
        }.start()
    }


    /**
     * Returns early when the list is already in the requested state; recyclerViewOpen starts true,
     * so the first close does animate. A running animation is cancelled, and the new one always
     * starts from 0 or recyclerViewOpenH, not from where the cancelled one stopped.
     */
    private fun recyclerSwitch(isOpen: Boolean) {
        //状态未发生改变的话 不必继续执行动画
        if (recyclerViewOpen == isOpen) return
        //是否执行动画
        recyclerViewAnimator?.cancel()

        var start: Int
        var end: Int
        if (isOpen) {
            start = 0
            end = recyclerViewOpenH
        } else {
            //关闭评论列表
            start = recyclerViewOpenH
            end = 0
        }
        recyclerViewOpen = isOpen
        //执行动画
        recyclerViewAnimator = ObjectAnimator.ofInt(start, end).apply {
            addUpdateListener {
                mDataBinding.recyclerView.layoutParams.height = it.animatedValue as Int
                mDataBinding.recyclerView.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {
                    // The root is made visible when each list animation ends.
                    mDataBinding.layoutRoot.visibility = View.VISIBLE
                }

                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            duration = 300
        }
        recyclerViewAnimator!!.start()
    }

    /**
     * Reads the trailing label, so the adapter must already hold data from setData. The input
     * opens only if that label is selected and the list is open.
     */
    fun inputSwitch() {
        val bean = (mAdapter.data[mAdapter.data.lastIndex] as GradeLabelBean)
        val isOpen = bean.select && recyclerViewOpen
        //是否执行动画
        if ((inputAnimator != null && inputAnimator!!.isRunning) && recyclerViewOpen) return
        //状态未发生改变的话 不必继续执行动画
        if (inputOpen == isOpen) return

        var start: Int
        var end: Int
        if (isOpen) {
            //打开评论框
            start = 0
            end = inputOpenH
        } else {
            //关闭评论框
            start = inputOpenH
            end = 0
        }
        inputOpen = isOpen
        //执行动画
        inputAnimator = ObjectAnimator.ofInt(start, end).apply {
            addUpdateListener {
                mDataBinding.layoutInput.layoutParams.height = it.animatedValue as Int
                mDataBinding.layoutInput.requestLayout()
            }
            duration = 300
        }
        inputAnimator!!.start()
    }

    /**
     * 配置布局管理器
     */
    private val manager: RecyclerView.LayoutManager by lazy {
        // Labels flow in rows and wrap. Vertical scrolling is turned off, leaving scrolling to the
        // outer scrollView.
        object : FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            justifyContent = JustifyContent.FLEX_START
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching the observer while paused stops keyboard callbacks from reaching a screen that
        // is not in the foreground.
        keyboardHeightProvider.setKeyboardHeightObserver(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider.setKeyboardHeightObserver(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing releases the provider started in initData.
        keyboardHeightProvider.close()
    }


}
