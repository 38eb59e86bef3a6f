/*
 * Shows a body-fat scale screen: the selected scale user, their latest measurement, a trend chart,
 * recommended training plans and the scale's Bluetooth connection state. onResume and
 * pull-to-refresh request the user list and the device list. The user-list observer picks a user
 * and then requests that user's info, summary and plans. The info observer fills the numbers and
 * asks for chart data, which the chart observer draws. View tags carry state between observers and
 * click handlers: the user id, the status, the plan id and the avatar. A single reused LineDataSet
 * and a shared x-axis formatter hold the chart state.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import cn.icomon.icdevicemanager.model.device.ICDevice
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.MrkScaleManager
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleTypeEnum
import com.cc.control.scale.DeviceScaleListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.common.utils.openBluetooth
import com.evvevik.device.R
import com.evvevik.device.adapter.FatScaleDataAdapter
import com.evvevik.device.adapter.RecommendPlanAdapter
import com.evvevik.device.bean.ScaleChartBean
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.bean.ScaleUserRecommendPlanBean
import com.evvevik.device.databinding.DActivityFatScaleBinding
import com.evvevik.device.dialog.ScaleDataDialog
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLinear
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Also receives clicks from the empty-layout button, which intEmptyLayout registers with this
 * activity; onClick routes each click by comparing view ids.
 */
class FatScaleActivity : VBActivity<DActivityFatScaleBinding, FatScaleViewModel>(),
    View.OnClickListener {
    /**
     * Loaded in initData before initChart, because the axis setup and the data-set styling both
     * read it.
     */
    lateinit var tf: Typeface
    /**
     * One instance is styled once by initDataSet; setData then only swaps its entries and wraps it
     * in a new LineData each time.
     */
    private val dataSet = LineDataSet(null, "Label")
    /**
     * A three-column grid with a 10-unit divider. The click sends the tapped item's own id as
     * "select_Position", and the current user-info id taken from the grid's tag as "SCALE_ID".
     */
    private val measureAdapter: FatScaleDataAdapter by lazy {
        mDataBinding.rvMeasureData.vbDivider {
            setDivider(10, true)
        }.vbGrid(FatScaleDataAdapter(), 3).apply {
            setOnItemClickListener { _, _, position ->
                val bean = data[position]
                tagClick(
                    "btn_equipment_health_scale_fat_data",
                    hashMapOf(
                        "category_id" to bean.id,
                        "category_name" to bean.name
                    )
                )
                goActivity(
                    HealthReportDetailActivity::class.java, bundleOf(
                        Pair("select_Position", bean.id),
                        Pair("SCALE_ID", mDataBinding.rvMeasureData.tag)
                    )
                )
            }
        }
    }
    private var recommendPlanBean: List<ScaleUserRecommendPlanBean>? = null
    /**
     * Index into recommendPlanBean, reduced modulo the list size wherever it is read, so it can
     * keep growing from tvChange clicks without going out of range.
     */
    private var recommendPosition: Int = 0
    var device: ICDevice? = null
    private lateinit var chartView: TextView
    /**
     * Created on first use. The dialog's callback position goes to the report-detail screen as
     * "select_Position", together with the same user-info id from the grid's tag.
     */
    private val scaleDataDialog: ScaleDataDialog by lazy {
        ScaleDataDialog(mContext, 2) { _, position ->
            goActivity(
                HealthReportDetailActivity::class.java, bundleOf(
                    Pair("select_Position", position),
                    Pair("SCALE_ID", mDataBinding.rvMeasureData.tag)
                )
            )
        }
    }

    /**
     * Ignores the title and left listener it is given and passes a fixed title and a back-press
     * handler to the base implementation; only the colour, bottom-line flag and left icon are
     * forwarded.
     */
    protected override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        return super.toolBarTitle("体脂秤", titleColor, isShowBottomLine, resLeft) {
            onBackPressed()
        }
    }

    /**
     * Also sets chartView to the weight tab. getChartDate reads chartView, so this assignment must
     * happen before any chart tab is selected or any user info arrives.
     */
    override fun createObserver() {
        mDataBinding.run {
            chartView = tvChartWeight
            // Repeats the two requests made in onResume. It ends the refresh indicator at once
            // instead of waiting for the responses.
            refreshLayout.setOnRefreshListener {
                mViewModel.getScaleUserList()
                mViewModel.getDeviceList("3", "41")
                it.finishRefresh()
            }

            // Connection events for other keys are ignored; only "41" changes the Bluetooth row's
            // dimming.
            LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observe(this@FatScaleActivity) {
                if (it.type == "41") {
                    connectStatus(it.isConnect)
                }
            }

            // Sets the initial dimming from the manager's current state, because the bus only
            // reports later changes.
            connectStatus(BluetoothManager.isConnect("41"))
            // Only the first record is used. It connects only when the manager reports no
            // connection for "41", so repeated refreshes do not start a second connection.
            mViewModel.deviceListBean.observe(this@FatScaleActivity) {
                if (it.records.isNotEmpty()) {
                    it.records[0].run {
                        tvBluetooth.text = deviceAlias.ifEmpty { bluetoothName }
                        if (!BluetoothManager.isConnect("41")) {
                            // Runs before the search bean is built, because the brand passed into
                            // the bean is looked up from the same protocol.
                            MrkScaleManager.init(communicationProtocol)
                            //连接蓝牙秤
                            val connectBean = DeviceScaleSearchBean(
                                bluetoothName,
                                mac, MrkScaleManager.getDeviceBrand(communicationProtocol),
                                DeviceScaleTypeEnum.TYPE_4, DeviceScaleConnectEnum.OFF
                            )
                            // The listener is bound to the activity lifecycle. Any status other
                            // than OFF counts as connected for the dimming.
                            MrkScaleManager.addScaleListener(mContext.lifecycle,
                                object : DeviceScaleListener {
                                    override fun onConnectStatus(
                                        status: DeviceScaleConnectEnum,
                                        mac: String
                                    ) {
                                        connectStatus(status != DeviceScaleConnectEnum.OFF)
                                    }
                                })
                            MrkScaleManager.connect(connectBean)
                        }
                    }
                }
            }

            // Shows the empty layout and the default avatar only when the list is null or empty.
            // In both branches it then requests the user info, the summary and the recommended
            // plans.
            mViewModel.scaleUserListBean.observe(this@FatScaleActivity) {
                if (!it.isNullOrEmpty()) {
                    layoutRootEmpty.llEmpty.visibility = View.GONE
                    // Keeps the stored scale id if it matches any user in the list and shows that
                    // user. For example, with a stored id equal to the second user's id, the
                    // second user is shown.
                    var isFind = false
                    it.forEach { item ->
                        if (item.id == mmkvGetScaleId()) {
                            mmkvSetScaleId(item.id)
                            selectScale(item.avatar, item.nickName)
                            isFind = true
                        }
                    }
                    // No user matched the stored id, for example on first use, so the first user
                    // becomes the selection and is saved.
                    if (!isFind) {
                        val item=it[0]
                        mmkvSetScaleId(item.id)
                        selectScale(item.avatar, item.nickName)
                    }
                } else {
                    layoutRootEmpty.llEmpty.visibility = View.VISIBLE
                    ivHead.setImageResource(R.mipmap.d_scale_default_genderless)
                }
                mViewModel.getScaleUserInfo()
                val wornMessage = mViewModel.notCallBackBean
                mViewModel.getScaleSummary(
                    2,
                    false,
                    wornMessage,
                    true,
                    this@FatScaleActivity
                )
                mViewModel.getScaleRecommendPlan()
            }

            // A null value leaves every field as it was. Otherwise the status decides the button:
            // 0 shows the blue button with the "go measure" text, and any other value shows the
            // white report button.
            mViewModel.scaleUserInfoBean.observe(this@FatScaleActivity) {
                if (it != null) {
                    // This tag is read back as "SCALE_ID" by both the grid click and the dialog
                    // callback.
                    rvMeasureData.tag = it.id
                    tvBMIException.visibility = if (it.status == 2) View.VISIBLE else View.GONE
                    // onClick compares this tag with 0 to choose between starting a measurement
                    // and opening the health report.
                    tvUserInfoData.tag = it.status
                    tvUserInfoData.setBackgroundResource(
                        if (it.status == 0) {
                            R.drawable.shape32_blue_17
                        } else {
                            R.drawable.shape32_white
                        }
                    )
                    tvUserInfoData.text = if (it.status == 0) "去测量" else "查看健康报告"
                    tvUserInfoData.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            if (it.status == 0) {
                                R.color.white
                            } else {
                                R.color.black_4c
                            }
                        )
                    )
                    mDataBinding.tvDataTime.text = it.createTime
                    mDataBinding.tvWeight.text = it.weight.ifEmpty { "--" }
                    // A zero score or body age, like an empty weight or BMI string, is shown as
                    // "--".
                    mDataBinding.tvHealthScore.text = if (it.score == 0) {
                        "--"
                    } else {
                        it.score.toString()
                    }
                    mDataBinding.tvBMI.text = it.bmi.ifEmpty { "--" }
                    mDataBinding.tvAge.text = if (it.bodyAge == 0) {
                        "--"
                    } else {
                        it.bodyAge.toString()
                    }
                    // The grid is hidden when there are no standard items or when the status is 2;
                    // the adapter still receives the list either way.
                    mDataBinding.rvMeasureData.visibility =
                        if (it.standardInfoList.isEmpty() || it.status == 2) View.GONE else View.VISIBLE
                    measureAdapter.setList(it.standardInfoList)
                    // Re-selects the current tab so that the chart is fetched again for the new
                    // measurement time.
                    getChartDate(chartView)
                }
            }

            mViewModel.scaleUserRecommendPlanBean.observe(this@FatScaleActivity) {
                if (it.isNotEmpty()) {
                    recommendPlanBean = it
                    // With 3 plans and recommendPosition 4, index is 1, so the second plan is
                    // shown.
                    val index = recommendPosition % it.size
                    val it1 = it[index]
                    rvRecommend.tag = it1.planId
                    // Shows at most three courses. Below three, size % 3 equals the size: for
                    // example, 2 courses give subList(0, 2).
                    recommendAdapter.setList(
                        it1.courses.subList(
                            0,
                            if (it1.courses.size < 3) it1.courses.size % 3 else 3
                        )
                    )
                    Glide.with(this@FatScaleActivity).load(it1.mainFigure).into(ivRecommendTitle)
                } else {
                    // Resetting here means a later non-empty list starts again from its first
                    // plan.
                    recommendPosition = 0
                    recommendPlanBean = emptyList()
                    recommendAdapter.setList(emptyList())
                }
                ivRecommend.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                ivRecommendTitle.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                marginSpacer.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                // Switching plans needs at least two, so the change button is hidden for zero or
                // one plan.
                tvChange.visibility = if (it.isEmpty() || it.size == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                tvPlanInfo.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            }

            mViewModel.scaleChartBean.observe(this@FatScaleActivity) {
                setData(it.recordList)
            }
        }
    }

    /**
     * Connected shows the four Bluetooth views at full opacity; disconnected shows them at half.
     */
    private fun connectStatus(isConnect: Boolean) {
        mDataBinding.run {
            tvBluetooth.alpha = if (isConnect) {
                1f
            } else {
                0.5f
            }
            ivBluetoothBg.alpha = if (isConnect) {
                1f
            } else {
                0.5f
            }
            ivBluetooth.alpha = if (isConnect) {
                1f
            } else {
                0.5f
            }
            ivBluetoothRight.alpha = if (isConnect) {
                1f
            } else {
                0.5f
            }
        }
    }

    /**
     * Keeps the avatar URL in the head view's tag, so that the pop-weight screen receives it as
     * "saleUserPic". A failed load falls back to the genderless default image.
     */
    private fun selectScale(avatar: String?, nikeName: String?) {
        mDataBinding.ivHead.tag = avatar
        Glide.with(mContext as FragmentActivity).load(avatar)
            .error(R.mipmap.d_scale_default_genderless)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(mDataBinding.ivHead)
        mDataBinding.tvNickName.text = nikeName
    }

    /**
     * Every item click opens the same plan: the id comes from the recycler's tag, set from the
     * shown plan, not from the clicked course.
     */
    private val recommendAdapter: RecommendPlanAdapter by lazy {
        mDataBinding.rvRecommend.vbDivider {
            setDrawable(R.drawable.shape_divider_transparent_8)
        }.vbLinear(RecommendPlanAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val bean = recommendPlanBean
                // Guards against clicks before any plan list has arrived or after it was emptied.
                if (bean.isNullOrEmpty()) return@setOnItemClickListener
                tagClick("btn_equipment_health_scale_orkoutplan")
                RouterConstant.RouterCoursePlanActivity()
                    .go(mContext, mDataBinding.rvRecommend.tag.toString())
            }
        })
    }

    /**
     * The font must be created before initChart, since the axis and data-set setup read tf.
     */
    protected override fun initData() {
        mDataBinding.v = this
        intEmptyLayout()
        tf = Typeface.createFromAsset(resources.assets, "fonts/BeBas.ttf")
        initChart(mDataBinding.chartStageOrigin)
        val versionName = Utils.getVerName(this)
        mViewModel.getHealthData(versionName)

        mTitleBar.mDataBinding.tvRight.text = "添加数据"
        mTitleBar.mDataBinding.tvRight.setTextColor(Color.parseColor("#363A44"))
        mTitleBar.mDataBinding.tvRight.setOnClickListener {
            tagClick("btn_equipment_health_scale_add_data")
            RouterConstant.RouterHealthDataActivity().go(this@FatScaleActivity)
        }
    }

    /**
     * Only the action button's click goes to this activity; onClick handles it under
     * R.id.tv_intent.
     */
    private fun intEmptyLayout() {
        val rootView = mDataBinding.layoutRootEmpty.llEmpty
        val emptyImg = rootView.findViewById<ImageView>(R.id.iv_res)
        val emptyContent = rootView.findViewById<TextView>(R.id.tv_content)
        val emptyIntent = rootView.findViewById<TextView>(R.id.tv_intent)
        emptyIntent.visibility = View.VISIBLE
        emptyContent.text = "暂无数据"
        emptyIntent.text = "去测量"
        emptyImg.setImageResource(R.mipmap.base_icon_empty_list)
        emptyIntent.setOnClickListener(this)
    }

    /**
     * The empty-layout button and the status-0 user-info button share the same order of checks:
     * request the device permissions if any are missing, else open Bluetooth if it is closed, else
     * go to measuring.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvChange.id -> {
                tagClick("btn_equipment_health_scale_change_plan")
                val bean = recommendPlanBean
                if (bean.isNullOrEmpty()) return
                // Advances to the next plan, wrapping around: with 2 plans, position 1 goes to 2,
                // which shows index 0.
                recommendPosition++
                val index = recommendPosition % bean.size
                val it1 = bean[index]
                recommendAdapter.setList(
                    it1.courses.subList(
                        0,
                        if (it1.courses.size < 3) it1.courses.size % 3 else 3
                    )
                )
                Glide.with(this@FatScaleActivity).load(it1.mainFigure)
                    .into(mDataBinding.ivRecommendTitle)
                mDataBinding.rvRecommend.tag = it1.planId
            }
            mDataBinding.tvBMIException.id -> {
                scaleDataDialog.show()
            }
            mDataBinding.tvPopWeight.id -> {
                tagClick("btn_equipment_health_scale_add_weight")
                goActivity(
                    PopWeightActivity::class.java,
                    bundleOf("saleUserPic" to mDataBinding.ivHead.tag)
                )
            }
            mDataBinding.tvChartWeight.id -> {
                tagClick(
                    "btn_equipment_health_scale_Trends",
                    hashMapOf("id" to "1", "title" to "体重")
                )
                // Each chart tab passes itself; its tag is what getChartDate sends as the chart
                // type.
                getChartDate(mDataBinding.tvChartWeight)
            }
            mDataBinding.tvChartBodyFat.id -> {
                tagClick(
                    "btn_equipment_health_scale_Trends",
                    hashMapOf("id" to "8", "title" to "体脂率")
                )
                getChartDate(mDataBinding.tvChartBodyFat)
            }
            mDataBinding.tvChartBMI.id -> {
                tagClick(
                    "btn_equipment_health_scale_Trends",
                    hashMapOf("id" to "4", "title" to "BMI")
                )
                getChartDate(mDataBinding.tvChartBMI)
            }
            mDataBinding.tvPlanInfo.id -> {
                val bean = recommendPlanBean
                if (bean.isNullOrEmpty()) return
                RouterConstant.RouterCoursePlanActivity()
                    .go(mContext, mDataBinding.rvRecommend.tag.toString())
            }
            mDataBinding.tvHistoryRecords.id -> {
                tagClick("btn_equipment_health_scale_record")
                RouterConstant.ScaleHistoryActivity().go(mContext, false)
            }
            mDataBinding.ivBluetoothBg.id -> {
                tagClick("btn_equipment_health_scale_management")
                isDataProcess = true
                goActivity(ScaleDetailsActivity::class.java)
            }
            mDataBinding.ivHead.id -> {
                tagClick("btn_equipment_health_scale_member")
                goActivity(ScaleAccountActivity::class.java)
            }
            R.id.tv_intent -> {
                if (PermissionUtils.lacksPermission(
                        this,
                        PermissionUtils.getPermissionsDevice()
                    )
                ) {
                    PermissionUtils.requestPermissions(
                        this,
                        PermissionUtils.getPermissionsDevice()
                    )
                } else {
                    if ( BluetoothManager.isBluetoothClosed()) {
                        this.openBluetooth()
                    }else{
                        toScaleData()
                    }
                }
            }
            mDataBinding.tvUserInfoData.id -> {
                // The tag holds the Int status set by the info observer. Before any info arrives
                // it is null, which takes the report branch, and that branch returns when there is
                // no info value.
                if (mDataBinding.tvUserInfoData.tag == 0) {
                    if (PermissionUtils.lacksPermission(
                            this,
                            PermissionUtils.getPermissionsDevice()
                        )
                    ) {
                        PermissionUtils.requestPermissions(
                            this,
                            PermissionUtils.getPermissionsDevice()
                        )
                    } else {
                        if ( BluetoothManager.isBluetoothClosed()) {
                            this.openBluetooth()
                        }else{
                            toScaleData()
                        }
                    }
                } else {
                    val info = mViewModel.scaleUserInfoBean.value ?: return
                    tagClick("btn_equipment_health_scale_heahth_report")
                    RouterConstant.RouterHealthReportActivity().go(
                        mContext,
                        info.id
                    )
                }
            }
        }
    }

    /**
     * Navigates only when the common view model returns a device for "41"; otherwise the click
     * does nothing.
     */
    private fun toScaleData() {
        CommonApp.mCommonViewModel.getDevice("41")?.let {
            goActivity(
                ScaleUserDataActivity::class.java,
                bundleOf("communicationProtocol" to it.communicationProtocol)
            )
        }
    }

    /**
     * Moves the highlight from the previous tab to targetView and records it in chartView. The
     * range runs from one month before the shown measurement time to today. The tab's tag selects
     * the chart type.
     */
    private fun getChartDate(targetView: TextView) {
        chartView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999))
        chartView.setBackgroundResource(Color.TRANSPARENT)
        targetView.setTextColor(ContextCompat.getColor(mContext, R.color.black_333))
        targetView.setBackgroundResource(R.drawable.shape14_white_storke_d8)
        chartView = targetView
        // With no measurement time shown there is no range to request, so the chart shows its
        // empty state instead.
        if (mDataBinding.tvDataTime.text.isNotEmpty()) {
            val startTime =
                lastMonthTime(DateUtil.stringToDate2(mDataBinding.tvDataTime.text.toString())!!)
            val endTime = DateUtil.long2YearMothDay(System.currentTimeMillis())
            mViewModel.getScaleChartData(startTime, endTime, targetView.tag)
        } else {
            setData(emptyList())
        }
    }

    /**
     * January needs the year rolled as well, because rolling the month alone wraps within the same
     * year. For example, 2024-01-15 becomes 2023-01-15 and then 2023-12-15; 2024-05-15 becomes
     * 2024-04-15.
     */
    private fun lastMonthTime(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        if (calendar[Calendar.MONTH] == 0) {
            calendar.roll(Calendar.YEAR, false)
            calendar.roll(Calendar.MONTH, false)
        } else {
            calendar.roll(Calendar.MONTH, false)
        }
        val monthDate0 = calendar.time
        return DateUtil.getTime(monthDate0)
    }

    /**
     * Shared with setData, which gives it the record list so that each x index can be labelled
     * from its record.
     */
    private val xAxisValueFormatter = MyXAxisValueFormatter()

    /**
     * Horizontal dragging stays on, while zoom and vertical dragging are off; setData depends on
     * this to scroll through more than seven points. The right axis, the legend and the
     * description are hidden.
     */
    private fun initChart(chart: LineChart) {
        chart.apply {
            extraBottomOffset = 20f
            extraLeftOffset = 10f
            extraRightOffset = 10f
            isDragXEnabled = true
            setScaleEnabled(false)
            isDragYEnabled = false
            description.isEnabled = false
            setDrawGridBackground(false)
            legend.isEnabled = false
            setNoDataText("当前时段暂无数据")
            setNoDataTextColor(Color.parseColor("#999999"))
            mDefaultValueFormatter.setup(1)
            mDefaultValueFormatter.isFinalDigits(true)
            initYAxisLeft(axisLeft)
            initXAxis(xAxis)
            axisRight.isEnabled = false
            animateX(100)
            invalidate()
        }
        initDataSet()
    }

    /**
     * A granularity of 1 matches the integer x positions that setData assigns, so each label falls
     * on one record.
     */
    private fun initXAxis(xAxis: XAxis) {
        xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            textSize = 12f
            textColor = Color.parseColor("#4C5362")
            typeface = tf
            granularity = 1f
            valueFormatter = xAxisValueFormatter
            setAvoidFirstLastClipping(true)
        }
    }

    private fun initYAxisLeft(axisLeft: YAxis) {
        axisLeft.apply {
            gridLineWidth = 1f
            gridColor = Color.parseColor("#F6F6F8")
            setDrawAxisLine(false)
            textSize = 12f
            textColor = Color.parseColor("#A9AAAB")
            typeface = tf
        }
    }

    private fun initDataSet() {
        dataSet.apply {
            color = Color.parseColor("#4DBFE9")
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            isHighlightEnabled = false
            setCircleColor(Color.parseColor("#4DBFE9"))
            setDrawFilled(true)
            setCircleRadius(3f)
            valueTextSize = 14f
            valueTypeface = tf
            valueTextColor = Color.parseColor("#4DBFE9")
            lineWidth = 2f
            fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.d_shape_fat_scale)
        }
    }

    /**
     * An empty list shows the empty label and returns without touching the chart. Otherwise each
     * record becomes a point at x = its index, with y = its pointData.
     */
    private fun setData(recordList: List<ScaleChartBean.Record>) {
        mDataBinding.apply {
            tvChartEmpty.visibility = if (recordList.isEmpty()) View.VISIBLE else View.GONE
            if (recordList.isEmpty()) return
            val point1 = ArrayList<Entry>()
            val compareList = ArrayList<Int>()
            xAxisValueFormatter.list = recordList
            for (i in recordList.indices) {
                point1.add(Entry(i.toFloat(), recordList[i].pointData))
                compareList.add(recordList[i].pointData.toInt())
            }
            dataSet.entries = point1
            if (compareList.isNotEmpty()) {
                // With more than 6 records, for example 10, the axis ends at 9 and a window of 6
                // units is shown, which the user drags through. Six or fewer records use the
                // default axis and the full range.
                if (compareList.size > 6) {
                    chartStageOrigin.xAxis.axisMaximum = recordList.size - 1f
                    chartStageOrigin.setVisibleXRange(0f, 6f)
                } else {
                    chartStageOrigin.xAxis.resetAxisMaximum()
                    chartStageOrigin.resetVisibleXRange()
                }
                // The bounds come from values truncated to Int. For example, points 60.4 and 62.8
                // become 60 and 62, giving a y-axis from 59 to 64.
                chartStageOrigin.axisLeft.axisMaximum = (Collections.max(compareList) + 2).toFloat()
                chartStageOrigin.axisLeft.axisMinimum = (Collections.min(compareList) - 1).toFloat()
            }
            chartStageOrigin.data = LineData(dataSet)
            chartStageOrigin.notifyDataSetChanged()
            chartStageOrigin.invalidate()
        }
    }

    /**
     * Refreshes the users and the device on every return, so changes made on screens opened from
     * here, such as adding data or switching users, are shown.
     */
    override fun onResume() {
        super.onResume()
        isDataProcess = true
        mViewModel.getScaleUserList()
        mViewModel.getDeviceList("3", "41")
    }

    var isDataProcess = true
    /**
     * Clears the scale manager's state when the screen is destroyed. The listener added in the
     * device observer is bound to this same lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        MrkScaleManager.clear()
    }

    override fun onPause() {
        isDataProcess = false
        super.onPause()
    }
}
