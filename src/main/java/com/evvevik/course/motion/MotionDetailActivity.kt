/*
 * Shows one motion course's detail screen. The course id comes from the launch intent. Data is
 * requested through MotionDetailViewModel on every resume, and the observed LiveData fills the
 * header, the category chip, the section list, the banner pager and a VIP promotion strip. onClick
 * handles the share, collect, start, description and purchase actions by view id, and each one
 * sends a tracking event. Two fields are shared between the observers and the click handler.
 * boundsDesc is written by the cheapestData observer and read by the userMemberData observer.
 * typeTag is written by the membership branches and sent with the strip's exposure and click
 * events.
 */
package com.evvevik.course.motion

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.toast
import com.evvevik.course.R
import com.evvevik.course.adapter.MotionDetailAdapter
import com.evvevik.course.adapter.MotionDetailBannerAdapter
import com.evvevik.course.bean.MotionDetailBannerBean
import com.evvevik.course.bean.MotionDetailBean
import com.evvevik.course.bean.SectionsFormatBean
import com.evvevik.course.databinding.CActivityMotionDetailBinding
import com.evvevik.course.dialog.MotionDescDialog
import com.evvevik.course.ext.getBoundDesc
import com.evvevik.course.viewmodel.CourseViewModel
import com.evvevik.course.viewmodel.MotionDetailViewModel
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.dialog.VipOptionsDialog
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

class MotionDetailActivity : VBActivity<CActivityMotionDetailBinding, MotionDetailViewModel>(),
    View.OnClickListener {


    /**
     * Read from the "id" extra, which defaults to an empty string, and replaced by a non-empty
     * "id" query parameter from the intent data. It is null only when neither exists. An empty
     * string still passes the later `?.let` checks.
     */
    private var motionId: String? = null
    /**
     * Strip category sent with tracking. "1" means unpaid, "3" means the membership expires today,
     * "2" means 1–7 days are left, "7" means more than 7 days are left, "5" means expired more
     * than 7 days ago and "4" means otherwise expired.
     */
    private var typeTag = "1"

    override fun initData() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarColor("#00000000")
            .init()

        motionId = intent.extras?.getString("id", "")
        // A deep-link query id takes priority over the extra, so both launch paths resolve to one
        // id.
        val data = intent.data
        if (data != null) {
            val queryParameter = data.getQueryParameter("id")
            if (!queryParameter.isNullOrEmpty()) {
                motionId = queryParameter
            }
        }
        // Binds this activity as the layout's click handler, so every view that routes to onClick
        // goes through the `when` on view ids.
        mDataBinding.v = this
        mDataBinding.recyclerView.isNestedScrollingEnabled = false
        mDataBinding.recyclerView.setHasFixedSize(true)
        // Ratio of collapse, from |verticalOffset| / totalScrollRange. For example, an offset of
        // -300 with a range of 300 gives 1.0 (fully collapsed). Only the exact values 1.0 and 0
        // change the toolbar, so intermediate scroll positions keep the last extreme state. A zero
        // range gives NaN, which matches neither branch.
        mDataBinding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scroll = Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
            // Collapsed: the wider 120dp insets keep the title clear of the toolbar icons, the
            // status bar takes the dark scrim color and the title becomes visible.
            if (scroll == 1.0f) {
                mDataBinding.toolbar.setContentInsetsAbsolute(
                    DisplayUtil.dp2px(120f),
                    DisplayUtil.dp2px(120f)
                )
                mDataBinding.toolbar.requestLayout()
                ImmersionBar.with(this).statusBarColor("#363A44").init()
                mDataBinding.tvTitle.setTextColor(Color.WHITE)
            } else if (scroll == 0f) {
                mDataBinding.toolbar.setContentInsetsAbsolute(
                    DisplayUtil.dp2px(70f),
                    DisplayUtil.dp2px(70f)
                )
                mDataBinding.toolbar.requestLayout()

                ImmersionBar.with(this).statusBarColor("#00000000").init()
                mDataBinding.tvTitle.setTextColor(Color.TRANSPARENT) // 确保文字在背景不变暗时是透明的
            }
        }
        // Starts in the expanded look before any offset callback arrives.
        mDataBinding.tvTitle.setTextColor(Color.TRANSPARENT)
        mDataBinding.collaps.setContentScrimColor(Color.parseColor("#363A44"))
        // motionId.toString() sends the text "null" when no id was resolved.
        tagExposure("page_motion_course_detail", 0L, hashMapOf("course_id" to motionId.toString()))
    }

    /**
     * Created on first use by the sectionsFormatBean observer, which attaches it to the
     * RecyclerView with a linear layout. Items of type 2 or 3 are cast to Step and open that
     * step's resource; the cast throws if such an item carries other data.
     */
    private val mAdapter: MotionDetailAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(MotionDetailAdapter()).apply {
            vbConfig(onItemClick = { _, _, position ->
                val bean = getItem(position)
                if (bean.itemType == 2 || bean.itemType == 3) {
                    val step = bean.data as MotionDetailBean.Section.Step
                    FlutterUtils.starMotionDetail(mContext as Activity, step.resourceId)
                }

            })
        }
    }
    /**
     * Promotion text from cheapestData. It stays empty until that observer runs, so strip texts
     * built earlier get no suffix from it.
     */
    private var boundsDesc = ""

    override fun createObserver() {
        // Rebuilds the whole header each time the bean is delivered. A null bean is ignored.
        mViewModel.motionDetailBean.observe(this) {
            if (it == null) return@observe
            isVipCourse = it.isVip
            // Cleared first so that repeated deliveries, one per resume, do not stack category
            // chips.
            mDataBinding.llTags.removeAllViews()
            mDataBinding.tvTitle.text = it.name
            mDataBinding.tvCourseName.text = it.name
            mDataBinding.tvType.text = "${it.gradeDesc} | ${it.courseTime}分钟 | ${it.kcal}千卡"
            // Measured after layout; see setHtmlSmartText.
            setHtmlSmartText(mDataBinding.tvCourseDesc, it.introduce)

            mDataBinding.ivCollect.setImageResource(
                if (it.isCollect == 1) R.mipmap.c_icon_course_collected else R.mipmap.c_icon_course_uncollect
            )
            mDataBinding.tvTrainNumber.text = it.trainingNum.toString()
            mDataBinding.davHead.initData(ArrayList(it.trainingAvatars), false)
            mDataBinding.davHead.startLoop()

            // The label code passed is 0 for non-VIP courses and 10 for VIP courses. The free type
            // is forwarded unchanged.
            if (it.isVip == 0) {
                mDataBinding.tvVip.formatVipCourseLabel(
                    0,
                    isCorners = false,
                    freeType = it.isFree,
                    from = "detail"
                )
            } else {
                mDataBinding.tvVip.formatVipCourseLabel(
                    10,
                    isCorners = false,
                    freeType = it.isFree,
                    from = "detail"
                )
            }

            // Only VIP courses request pricing. Inside the callback, the strip is shown and member
            // info is requested only when the `isVip` check passes; otherwise the strip is hidden.
            if (it.isVip == 1) {
                // 要展示vip价格了
                mViewModel.getVipPrice {
                    if (it.isVip == 1) {
                        vbVisible(mDataBinding.lLPeople)
                        // 获取用户会员信息
                        mViewModel.getUserMemberInfo()
                    } else {
                        vbGone(mDataBinding.lLPeople)
                    }
                }
            }

            // 判断是否需要vip才可进入的课程
            if (it.isVip == 1 && it.isFree == 0 && CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember != 1) {
                // 开通vip，付费之后才可以进入，不可以免费试用
                vbGone(mDataBinding.tvStart)
                vbVisible(mDataBinding.rlVipStatus)
            } else {
                vbGone(mDataBinding.lLPeople)
                vbVisible(mDataBinding.tvStart)
                vbGone(mDataBinding.rlVipStatus)
            }

            // 学员是否已训练该课程
            if (it.isTraining == 1) {
                vbVisible(mDataBinding.lyTrained)
            } else {
                vbGone(mDataBinding.lyTrained)
            }

            // Adds at most one chip, because addTag skips empty names.
            addTag(it.categoryName)
        }

        mViewModel.sectionsFormatBean.observe(this) {
            mAdapter.vbLoad(it)
        }
        mViewModel.bannerBean.observe(this) {
            initBanner(it)
        }

        // Chooses the strip text, the button label, the tracking tag and CommonApp.sourceVipFrom
        // from payment and membership state. isPaid is compared as the string "0".
        mViewModel.userMemberData.observe(this) {
            if (it.isPaid == "0") {
                //未付费用户
                typeTag = "1"
                onTrack()
                vbVisible(mDataBinding.lLPeople)
                // getBoundDesc is applied to the promotion text so that it can be appended to the
                // fixed message.
                mDataBinding.tvDesc.text = "新人开卡享受折扣${boundsDesc.getBoundDesc()}"
                CommonApp.sourceVipFrom = "2"
                mDataBinding.tvRun.text = "去购卡"
            } else {
                mDataBinding.tvRun.text = "去开通"
                if (it.isMember == 1) {
                    val days = it.days
                    if (days == 0) {
                        typeTag = "3"
                        onTrack()
                        vbVisible(mDataBinding.lLPeople)
                        mDataBinding.tvRun.text = "去看看"
                        mDataBinding.tvDesc.text = "会员今日到期${boundsDesc.getBoundDesc()}"
                        CommonApp.sourceVipFrom = "3"
                    } else if (days in 1..7) {
                        typeTag = "2"
                        onTrack()
                        mDataBinding.tvDesc.text = "会员还有${it.days}天到期${boundsDesc.getBoundDesc()}"
                        CommonApp.sourceVipFrom = "3"
                        mDataBinding.tvRun.text = "去看看"
                    } else {
                        typeTag = "7"
                        onTrack()
                        // Members with more than 7 days left see the raw promotion text only when
                        // it exists; otherwise the strip is hidden.
                        if (boundsDesc.isNotEmpty()) {
                            mDataBinding.tvDesc.text = boundsDesc
                            mDataBinding.tvRun.text = "去看看"
                        } else {
                            vbGone(mDataBinding.lLPeople)
                        }
                    }
                } else if (it.expiredDays.toInt() > 7) {
                    typeTag = "5"
                    onTrack()
                    vbVisible(mDataBinding.lLPeople)
                    mDataBinding.tvDesc.text = "会员已到期${boundsDesc.getBoundDesc()}"
                    mDataBinding.tvRun.text = "去看看"
                    CommonApp.sourceVipFrom = "5"
                } else {
                    typeTag = "4"
                    onTrack()
                    vbVisible(mDataBinding.lLPeople)
                    mDataBinding.tvDesc.text = "会员已到期，但运动不能到期哦~${boundsDesc.getBoundDesc()}"
                    CommonApp.sourceVipFrom = "4"
                    mDataBinding.tvRun.text = "去开通"
                }
            }
        }

        // Fills the purchase button. A free trial wins over pricing. For example, freeNum 7 with
        // freeType 1 reads "0元试用7月", and any unlisted freeType uses the day unit.
        mViewModel.cheapestData.observe(this) {
            boundsDesc = it.promotionCourseDetailText
            if (it.freeNum > 0) {
                var string = when (it.freeType) {
                    1 -> {
                        "月"
                    }

                    2 -> {
                        "季"
                    }

                    3 -> {
                        "年"
                    }

                    else -> {
                        "日"
                    }
                }
                mDataBinding.tvBtn.text = "0元试用${it.freeNum}${string}"
                mDataBinding.tvPriceShow2.visibility = View.GONE
            } else {
                mDataBinding.tvPriceShow2.text = "低至¥${it.dailyStartPrice}起/天"
                mDataBinding.tvBtn.text = "¥${it.discountPrice}开通会员畅练${it.pricingPeriod}卡"
            }
        }
    }

    /**
     * Exposure event for the strip. It reads typeTag at call time, so each branch assigns the tag
     * before calling this.
     */
    private fun onTrack() {
        tagExposure(
            "page_motion_course_detail",
            0L,
            hashMapOf("type" to typeTag),
            "show_course_vip_strip"
        )
    }

    private var isVipCourse = 0

    /**
     * Branches compare against binding view ids. Views not listed here do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.lLPeople.id -> {
                "btn_course_vip_strip".tagClick(
                    "page_motion_course_detail",
                    hashMapOf("type" to typeTag),
                )
                RouterConstant.RouterVIPActivity().go(mContext)
            }

            mDataBinding.tvBtn.id -> {
                CommonApp.sourceVipFrom = "17"
                // The dialog's callback reloads the page data, so the screen reflects a purchase
                // made there.
                VipOptionsDialog(mContext as FragmentActivity) { getData() }.show()
                "btn_recorded_vip_open".tagClick(
                    "page_motion_course_detail",
                    hashMapOf(
                        "course_name" to mDataBinding.tvTitle.text.toString(),
                        "course_id" to (motionId ?: ""),
                        "vip" to mViewModel.cheapestData.value.toString(),
                    ),
                )
            }

            mDataBinding.tvCourseDesc.id -> {
                // The dialog opens only once the bean has loaded, but the tracking click below
                // fires either way.
                mViewModel.motionDetailBean.value?.let { it1 ->
                    MotionDescDialog(mContext, it1).show()
                }
                "btn_course_intro_more".tagClick(
                    "page_motion_course_detail",
                    hashMapOf(
                        "course_name" to mDataBinding.tvTitle.text.toString(),
                        "course_id" to (motionId ?: ""),
                    ),
                )
            }

            mDataBinding.ivBack.id -> {
                finish()
            }

            mDataBinding.ivShare.id -> {
                // Sharing needs a resolved id. The ViewModel returns a link, which is passed with
                // the user's avatar box and serialized basic profile to the share page.
                motionId?.let { motionId ->
                    mViewModel.getShareLink(
                        motionId,
                        CourseViewModel.JUMP_TYPE_MOTION_DETAIL
                    ) {
                        val avatarBox = CommonApp.instance.userInfoBean.userLevelDataDTO.avatarBox
                        val userBasicData = Gson().toJson(CommonApp.instance.userInfoBean.userBasicDataDTO)
                        FlutterMiddleware.startMotionCourseDetailShare(
                            this@MotionDetailActivity,
                            motionId,
                            it,
                            avatarBox,
                            userBasicData
                        )
                    }
                    "btn_course_share".tagClick(
                    "page_motion_course_detail",
                    hashMapOf(
                            "course_name" to mDataBinding.tvTitle.text.toString(),
                            "course_id" to motionId,
                        ),
                    )

                }
            }

            mDataBinding.ivCollect.id -> {
                // Sends the toggled state. On success the toast is chosen from the old value
                // before the field is flipped, so this order must hold. The bean is changed in
                // place, and the icon is updated by hand because the LiveData is not re-emitted.
                mViewModel.motionDetailBean.value?.let { it1 ->
                    mViewModel.setCollected(
                        it1.id,
                        if (it1.isCollect == 0) 1 else 0
                    ) {
                        (if (it1.isCollect == 0) "收藏成功" else "你已取消收藏").toast()
                        it1.isCollect = if (it1.isCollect == 0) 1 else 0
                        mDataBinding.ivCollect.setImageResource(
                            if (it1.isCollect == 1) {
                                R.mipmap.c_icon_course_collected
                            } else {
                                R.mipmap.c_icon_course_uncollect
                            }
                        )
                    }
                    "btn_course_collect".tagClick(
                    "page_motion_course_detail",
                    hashMapOf(
                            "course_name" to mDataBinding.tvTitle.text.toString(),
                            "course_id" to (motionId ?: ""),
                        ),
                    )
                }
            }

            mDataBinding.tvStart.id -> {
                // Until the disclaimer flag is stored, starting opens the disclaimer and returns
                // before any tracking or navigation.
                if (!SPUtils.getBooleanValue("sp_judge_agree_claimer", false)) {
                    RouterConstant.RouterDisclaimerActivity().go(this)
                    return
                }
                "btn_start_course".tagClick(
                    "page_motion_course_detail",
                    hashMapOf(
                        "course_name" to mDataBinding.tvTitle.text.toString(),
                        "course_id" to (motionId ?: ""),
                    ),
                )
                motionId?.let {
                    RouterConstant.RouterMotionPlayerActivity().go(this, it)
                }
            }
        }
    }

    /**
     * Rebuilt on every getData, so the text switches to the agreed wording after returning from
     * the disclaimer.
     */
    private fun initAgreement() {
        val judge = SPUtils.getBooleanValue("sp_judge_agree_claimer", false)
        val textStr = if (judge) "您已阅读并同意《麦瑞克课程须知》" else "开启课程前请阅读《麦瑞克课程须知》"
        val ssb = SpannableString(textStr)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterConstant.RouterDisclaimerActivity().go(mContext)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.blue_17)
                ds.isUnderlineText = false
            }
        }, if (judge) 7 else 8, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDataBinding.tvAgreement.text = ssb
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the pager once: it returns when the bean is missing or an adapter already exists.
     * Page 0 is the cover, page 1 is the muscle map and each later page is one step.
     * stepList.first() throws on an empty list.
     */
    private fun initBanner(stepList: ArrayList<MotionDetailBean.Section.Step>) {
        val value = mViewModel.motionDetailBean.value ?: return
        if (mDataBinding.viewPager.adapter != null) return
        val tabs = listOf(
            "封面",
            "肌肉分布图",
            "1/${stepList.size}${stepList.first().name}"
        )
        val bannerItems = ArrayList<MotionDetailBannerBean>()
        bannerItems.add(MotionDetailBannerBean.ImageItem(value.cover))
        bannerItems.add(MotionDetailBannerBean.MuscleItem(value.muscleList))
        stepList.forEach {
            bannerItems.add(MotionDetailBannerBean.StepItem(it))
        }

        mDataBinding.viewPager.apply {
            adapter = MotionDetailBannerAdapter(bannerItems)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every step page past the first reuses tab 2 with a counter. With 5 steps,
                // position 4 shows "3/5" plus stepList[2].name. When the user swipes within the
                // steps, tab 2 is already selected, so selectTab only reselects it, which is
                // ignored, and the pager is not pulled back to page 2.
                if (position >= tabs.size) {
                    mDataBinding.tabLayout.getTabAt(2).apply {
                        this?.text = "${position - 1}/${stepList.size}${stepList[position - 2].name}"
                    }.let {
                        mDataBinding.tabLayout.selectTab(it)
                    }
                } else {
                    mDataBinding.tabLayout.selectTab(mDataBinding.tabLayout.getTabAt(position))
                    mDataBinding.tabLayout.getTabAt(2).apply {
                        this?.text = "1/${stepList.size}${stepList.first().name}"
                    }
                }
            }
        })

        // Keeps every banner page alive, so swiping back never rebuilds a page.
        mDataBinding.viewPager.offscreenPageLimit = bannerItems.size

        // The second argument selects only the muscle tab. The tab listener is added afterwards,
        // so this initial selection does not move the pager.
        repeat(tabs.size) {
            mDataBinding.tabLayout.addTab(
                mDataBinding.tabLayout.newTab().setText(tabs[it]),
                it == 1
            )
        }

        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 2 maps to page 2, the first step, whichever step its label currently shows.
                mDataBinding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onResume() {
        // Refreshes the shared user data and then this course, so membership gating and collect
        // state are current after returning from other screens.
        CommonApp.mCommonViewModel.getUserData {

        }
        getData()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The avatar loop is restarted by the bean observer on the next delivery.
        mDataBinding.davHead.stopLoop()
    }

    /**
     * Resets to the start button and hides the VIP status bar while loading; the bean observer
     * decides the final state.
     */
    private fun getData() {
        motionId?.let {
            mViewModel.getData(it)
        }
        vbGone(mDataBinding.rlVipStatus)
        vbVisible(mDataBinding.tvStart)
        initAgreement()
    }

    /**
     * An empty name adds nothing. Each chip is a small rounded label that wraps its text and is
     * added to llTags.
     */
    private fun addTag(tag: String) {
        if (tag.isEmpty()) return
        val textView = TextView(mContext)
        textView.setPadding(DisplayUtil.dp2px(3f), 0, DisplayUtil.dp2px(3f), 0)
        textView.text = tag.toString()

        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.marginEnd = DisplayUtil.dp2px(8f)
        layoutParams.gravity = Gravity.CENTER
        textView.layoutParams = layoutParams
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        textView.background = DrawableCreator.Builder()
            .setCornersRadius(4.vbDp2px2Float())
            .setSolidColor(Color.parseColor("#17D2E3")).build()
        mDataBinding.llTags.addView(textView)
    }

    /**
     * Escapes each line and joins the lines with <br>, so course text cannot inject markup and its
     * line breaks survive fromHtml. For example, "a<b\nc" becomes "a&lt;b<br>c".
     */
    private fun toHtmlText(text: String): String =
        text.split("\n").joinToString("<br>") { Html.escapeHtml(it) }

    /**
     * Posted so that the width is read after layout. The result always ends with the colored
     * "查看更多" tag, either after truncated text or right-aligned after short text.
     */
    fun setHtmlSmartText(textView: TextView, fullText: String) {
        val moreTagText = "查看更多"
        val moreTagColor = "#17D2E3"
        textView.post {
            val paint = textView.paint
            val targetWidth = textView.width - textView.paddingLeft - textView.paddingRight

            // 使用StaticLayout精确测量换行
            val textToCheck = fullText
            val layout = StaticLayout.Builder.obtain(textToCheck, 0, textToCheck.length, paint, targetWidth)
                .build()

            val fullHtmlText = buildString {
                if (layout.lineCount > 1) {
                    // 文本需要多行显示
                    // 计算需要的省略部分
                    val ellipsisText = "... $moreTagText"
                    val ellipsisWidth = paint.measureText(ellipsisText)

                    // 获取第二行的起止位置
                    val firstLineStart = layout.getLineStart(1)
                    val firstLineEnd = layout.getLineEnd(1)

                    // 计算第二行可以容纳的字符数
                    var cutIndex = firstLineEnd

                    // 从第二行结束位置向前计算，直到有足够空间
                    while (cutIndex > firstLineStart) {
                        val substring = textToCheck.substring(firstLineStart, cutIndex)
                        val width = paint.measureText(substring)
                        if (width + ellipsisWidth <= targetWidth) {
                            break
                        }
                        cutIndex--
                    }

                    append(toHtmlText(textToCheck.take(cutIndex)))
                    append("... ")
                    append("<font color='$moreTagColor'>$moreTagText</font>")
                } else {
                    // 文本不需要多行显示
                    val textWidth = paint.measureText(textToCheck)
                    val moreTagWidth = paint.measureText(moreTagText)
                    val spaceWidth = paint.measureText("\u00a0")

                    // 计算需要填充的空格使moreTag靠右对齐
                    val availableSpace = targetWidth - textWidth - moreTagWidth
                    // Pads with non-breaking spaces, rounded down, to push the tag right. For
                    // example, a target width of 300, text 100, tag 60 and spaces of 4 give 35
                    // spaces.
                    val spacesCount = if (availableSpace > 0) {
                        (availableSpace / spaceWidth).toInt()
                    } else 0

                    append(toHtmlText(textToCheck))
                    repeat(spacesCount) { append("&nbsp;") }
                    append("<font color='$moreTagColor'>$moreTagText</font>")
                }
            }

            val spanned = Html.fromHtml(fullHtmlText, Html.FROM_HTML_MODE_LEGACY)
            val ssb = SpannableStringBuilder(spanned)

            // 设置moreTag的点击区域
            val moreTagStart = ssb.length - moreTagText.length
            val moreTagEnd = ssb.length

            ssb.setSpan(object : ClickableSpan() {
                // Does nothing; taps on the description are handled by onClick, which opens the
                // description dialog.
                override fun onClick(widget: View) {

                }

                // super is not called, so the link color is not applied and the color from the
                // font tag stays.
                override fun updateDrawState(ds: TextPaint) {
                    // 不显示下划线，但保持颜色
                    ds.isUnderlineText = false
                }
            }, moreTagStart, moreTagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = ssb
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun useTranslucent() = true
}
