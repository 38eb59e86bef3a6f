/*
 * Runs the body-fat scale weigh-in screen: it finds or connects to a scale, shows live and locked
 * weight readings, animates a measurement ring, then uploads the result and sends the user on to a
 * report, a bind-success screen or user setup. initData reads the launch extras, registers
 * deviceScaleListener with MrkScaleManager and calls initScale, which starts a not-found timer and
 * fetches bound devices. Listener callbacks drive search and scaleData, and a locked reading
 * starts setProgress, whose end calls the view model. The view model's observed results, such as
 * the comparison with the last weigh-in, decide whether addScaleData runs at once or after a
 * confirm dialog. Every timer coroutine shares the single job field, so starting one cancels the
 * one before it.
 */
package com.evvevik.device.healthviews

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import cn.icomon.icdevicemanager.ICDeviceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cc.control.BluetoothManager
import com.cc.control.MrkScaleManager
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleTypeEnum
import com.cc.control.scale.DeviceScaleListener
import com.evvevik.common.ActivityConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.keywordDispose
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.toast
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityScaleDataBinding
import com.evvevik.device.dialog.DeviceDialog
import com.evvevik.device.dialog.ScaleChooseUserDialog
import com.evvevik.device.dialog.ScaleDataDialog
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.VBActivity
import com.v.base.VBConfig
import com.v.base.utils.goActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *    desc   : 体脂称设置用户数据
 */
class ScaleUserDataActivity : VBActivity<DActivityScaleDataBinding, FatScaleViewModel>(),
    View.OnClickListener {
    /**
     * Stays null while readings are still settling and is set only by onDataSuccess; addScaleData
     * uploads whatever it holds at that moment.
     */
    var scaleDataBean: ScaleDataBean? = null//体脂数据
    private var modelId = ""
    private val scaleDialog: ScaleDataDialog by lazy {
        // Confirming this dialog uploads the reading, the same step taken directly when the
        // comparison result does not ask to pop it.
        ScaleDataDialog(this, 1) { _, _ ->
            addScaleData()
        }
    }
    private val giveUpScaleDialog: DeviceDialog by lazy {
        // Confirming closes the screen and drops the reading without uploading it.
        DeviceDialog.Builder(this) { _, _ ->
            finish()
        }.apply {
            setTitle("放弃测量")
            setContent("确定要放弃此次测量吗?")
        }.build()
    }

    /**
     * 有已绑定的设备时连接第一个，否则开始搜索
     */
    private fun getScaleMac(deviceList:List<DeviceListBean.Records> = emptyList()) {
        // An empty list comes from a failed or empty device fetch and falls back to an open
        // search, whose results arrive in onSearchData.
        if (deviceList.isEmpty()) {
            MrkScaleManager.startSearch()
        } else {
            // Only the first bound record is tried, and a record with electrodeType 2 ends here
            // without a connection or a search.
            val scanBean = deviceList[0]
            //判断电极传感器没有扫描
            if (scanBean.electrodeType == 2) {
                return
            }
            val bean = DeviceScaleSearchBean(
                scanBean.bluetoothName, scanBean.mac,
                MrkScaleManager.getDeviceBrand(scanBean.communicationProtocol),
                if (scanBean.electrodeType == 2) DeviceScaleTypeEnum.TYPE_8 else DeviceScaleTypeEnum.TYPE_4,
                DeviceScaleConnectEnum.OFF
            )
            MrkScaleManager.connect(bean)
        }
    }
    /**
     * Runs for each type-4 scale the search reports; it cancels the not-found timer and clears the
     * not-found views before connecting.
     */
    private fun search(bean: DeviceScaleSearchBean) {
        job?.cancel()
        mDataBinding.ccTitleBar.ivLeft.setImageResource(R.mipmap.vb_ic_back_black)
        mDataBinding.tvSearchEmpty.visibility = View.GONE
        mDataBinding.mLayout.clNoFound.visibility = View.GONE
        mDataBinding.ivBg.visibility = View.VISIBLE
        MrkScaleManager.connect(bean)
        val timeoutCode = mViewModel.notCallBackBean
        val mac = bean.deviceMac
        val name = bean.deviceName
        // bindScaleFat runs in the view model's scope rather than this activity's lifecycle scope,
        // with the scanned name and mac.
        mViewModel.viewModelScope.launch {
            bindScaleFat(
                2, false, mViewModel, timeoutCode, true,
                "41", modelId, name, mac, this@ScaleUserDataActivity
            )
        }
    }

    private var protocol = 0
    private val bundle by lazy { intent.extras }
    private val deviceScaleListener = object : DeviceScaleListener {
        override fun onSearchData(scanBean: DeviceScaleSearchBean) {
            if (scanBean.typeEnum == DeviceScaleTypeEnum.TYPE_4) {
                search(scanBean)
            }
        }

        override fun onDataProcess(data: String) {
            // Interim readings refresh the screen only until the progress ring starts; once
            // dataProgress has moved past 0 they are ignored, and the held bean is cleared so a
            // half-finished reading is never uploaded.
            if (dataProgress <= 0f) {
                scaleDataBean = null
                scaleData(false, data)
            }
        }

        // The outer property is named explicitly because the parameter shadows it.
        override fun onDataSuccess(data: String, scaleDataBean: ScaleDataBean) {
            this@ScaleUserDataActivity.scaleDataBean = scaleDataBean
            scaleData(true, data)
        }
    }
    var hasAccount = false
    override fun createObserver() {
        // Picks the last user whose id matches the stored scale id, or else the first in the list,
        // then stores that id and hands the user to MrkScaleManager; an empty or null list changes
        // nothing.
        mViewModel.scaleUserListBean.observe(this) {
            if (!it.isNullOrEmpty()) {
                var scaleUser = it.lastOrNull { bean -> bean.id == mmkvGetScaleId() }
                if (scaleUser == null) {
                    scaleUser = it[0]
                }
                scaleUser?.apply {
                    mmkvSetScaleId(scaleUser.id)
                    MrkScaleManager.scaleUserBean = scaleUser
                }
                scaleChooseDialog.setScaleList(it)
            }
        }
        mViewModel.scaleDifferenceBean.observe(this) {
            // isPop 1 asks the user to confirm through a dialog showing the nickname and last
            // weight in kilograms; any other value uploads at once.
            if (it.isPop == 1) {
                scaleDialog.setNameWeight(it.nickName, "${it.lastWeight}公斤")
                scaleDialog.show()
            } else {
                addScaleData()
            }
        }
    }

    fun addScaleData() {
        // The displayed weight text is sent along with the bean. When the request succeeds, an
        // empty modelId opens the health report for the returned source id; any other modelId
        // shows bind success and closes this screen.
        mViewModel.addScaleData(mDataBinding.tvWeight.text.toString(),scaleDataBean
        ) { sourceId ->
            if (modelId.isEmpty()) {
                (mContext as LifecycleOwner).lifecycleScope.launch {
                    openHealthReport(sourceId)
                }
            } else {
                this.goActivity(ScaleBindSuccessActivity::class.java)
                finish()
            }
        }
    }

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.mLayout.v = this
        // The user list is requested early so scaleChooseDialog and the selected scale user are
        // ready before a reading arrives.
        CommonApp.mCommonViewModel.getIsFirstBind()
        mViewModel.getScaleUserList()//获取用户所有用户
        mDataBinding.ccTitleBar.flLeft.setOnClickListener(this)
        //判断是否开启定位权限
        if (PermissionUtils.lacksPermission(this, PermissionUtils.permissionsDevice)) {
            PermissionUtils.requestPermissions(
                this,
                PermissionUtils.permissionsDevice
            )
        } else {
            //判断是否开启蓝牙
            if (BluetoothManager.isBluetoothClosed()) {
                //跳转打开蓝牙界面
                this.openBluetooth()
            }
        }
        //用户是否有账号
        if (mmkvGetScaleId().isEmpty()) {
            val timeoutCode = mViewModel.notCallBackBean
            mViewModel.viewModelScope.launch {
                mViewModel.scaleAccountWithRetry(2,
                    false,
                    timeoutCode,
                    true,
                    this@ScaleUserDataActivity
                )
            }
        } else {
            hasAccount = true
        }
        bundle?.run {
            isFirst = getBoolean(D_FIRST_SCALE, false)//是否第一次上称
            modelId = getString("modelId", "")
            protocol = getInt(D_SCALE_MODEL_PROTOCOL, 0)
            //初始化设备
            if (protocol != 0) {
                MrkScaleManager.init(protocol)
                MrkScaleManager.addScaleListener(
                    mContext.lifecycle,
                    deviceScaleListener
                )
            }
            if (isFirst) {
                mDataBinding.tvTitle.text = "请上秤"
                mDataBinding.tvExplain.text = "开始你的第一次称重吧"
            }
            // An empty avatar string leaves the head image hidden; otherwise Glide loads it
            // cropped to a circle.
            getString(D_USER_AVATAR, "").apply {
                if (length > 0) {
                    mDataBinding.ivHead.visibility = View.VISIBLE
                    Glide.with(mContext as FragmentActivity)
                        .load(this)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(mDataBinding.ivHead)
                }
            }
        }
        // The block switches from the searching view to the not-found panel and turns the back
        // icon into a close icon, the same state the timer in initScale reaches.
        mDataBinding.tvSearchEmpty.keywordDispose(arrayOf("点击查看原因"), {
            mDataBinding.tvSearchEmpty.visibility = View.GONE
            mDataBinding.mLayout.clNoFound.visibility = View.VISIBLE
            mDataBinding.ivBg.visibility = View.GONE
            mDataBinding.ccTitleBar.ivLeft.setImageResource(R.mipmap.d_icon_close)
        })
        mDataBinding.scProgress.setColor(intArrayOf(0xFF91E2FF.toInt(), 0xFF91E2FF.toInt()))
        initScale(true)
    }

    /**
     * Cancels the not-found timer before anything else, so a reading stops it even when the user
     * chooser dialog is open and the text is left unchanged.
     */
    private fun scaleData(lock: Boolean, weightStr: String) {
        job?.cancel()
        mDataBinding.tvSearchEmpty.visibility = View.GONE
        mDataBinding.mLayout.clNoFound.visibility = View.GONE
        mDataBinding.ivBg.visibility = View.VISIBLE
        if (scaleChooseDialog.isShowing) {
            return
        }
        // A locked reading stops the ripple and starts the ring; a passing reading only updates
        // the prompt and weight.
        if (lock) {
            mDataBinding.rippleView.stopRippleAnimation()
            setScaleExplain("正在测量", "正在测量你的身体成分", weightStr)
            setProgress()
        } else {
            setScaleExplain("请保持不动", "请上秤站稳，等待称重数字稳定下来", weightStr)
        }
    }

    private var job: Job? = null
    /**
     * The timer shows the search-failed hint after 5 s and, after another 5 s (10 s in all), swaps
     * to the not-found panel with a close icon. A reading or a found scale cancels it first.
     */
    private fun initScale(isNet: Boolean = false) {
        mDataBinding.rippleView.startRippleAnimation()
        mDataBinding.ccTitleBar.ivLeft.setImageResource(R.mipmap.vb_ic_back_black)
        job?.cancel()
        job = lifecycleScope.launch{
            delay(1000 * 5)
            mDataBinding.tvSearchEmpty.visibility = View.VISIBLE
            delay(1000 * 5)
            mDataBinding.tvSearchEmpty.visibility = View.GONE
            mDataBinding.mLayout.clNoFound.visibility = View.VISIBLE
            mDataBinding.ivBg.visibility = View.GONE
            mDataBinding.ccTitleBar.ivLeft.setImageResource(R.mipmap.d_icon_close)
        }
        // With isNet false, only the animation and timer restart, which is how backing out of the
        // not-found panel resumes waiting without fetching devices again.
        if (isNet) {
            mViewModel.getDeviceList(3, "41", {
                getScaleMac()
            }, {
                getScaleMac(it.records)
            })
        }
    }

    private fun setScaleExplain(title: String, info: String, weight: String) {
        mDataBinding.tvTitle.text = title
        mDataBinding.tvWeight.text = weight
        mDataBinding.tvExplain.text = info
    }

    private var dataProgress = 0f//进度
    /**
     * Steps the ring one unit every 6 ms or more until it reaches 360, about 2.2 s at least; each
     * step chains a new coroutine into job. A second locked reading cancels the running step and
     * carries on from the current dataProgress.
     */
    private fun setProgress() {
        if (dataProgress < 360f) {
            job = lifecycleScope.launch {
                delay(6)
                dataProgress++
                mDataBinding.scProgress.setSelect(dataProgress.toInt())
                job?.cancel()
                setProgress()
            }
        } else {
            // The caller receives ACTIVITY_RESULT_FINISH once the ring completes.
            setResult(ActivityConstant.ACTIVITY_RESULT_FINISH)
            setScaleExplain(
                "称重完成",
                "称重完成，请进入下一步",
                mDataBinding.tvWeight.text.toString()
            )
            // With an account, the weight goes to the last-record comparison whose result reaches
            // the scaleDifferenceBean observer; without one, the user must tap next to fill in
            // their details first.
            if (hasAccount) {
                mViewModel.getLastScaleDate(mDataBinding.tvWeight.text.toString())
            } else {
                mDataBinding.tvFirstNext.visibility = View.VISIBLE
            }
        }
    }

    private var isFirst = false
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ccTitleBar.flLeft.id -> {
                // Any weight text other than "00.0" or "0.0" means a reading is on screen, so
                // leaving first asks for confirmation.
                if (!mDataBinding.tvWeight.text.equals("00.0") && !mDataBinding.tvWeight.text.equals("0.0")) {
                    giveUpScaleDialog.show()
                } else {
                    if (mDataBinding.mLayout.clNoFound.visibility == View.VISIBLE) {
                        mDataBinding.mLayout.clNoFound.visibility = View.GONE
                        mDataBinding.ivBg.visibility = View.VISIBLE
                        // Leaving the not-found panel restarts waiting without a new device fetch.
                        initScale(false)
                    } else {
                        onBackPressed()
                    }
                }
            }
            mDataBinding.mLayout.tvReconnect.id -> {
                tagClick("btn_equipment_health_scale_unfound_research")
                //判断是否开启定位权限
                if (PermissionUtils.lacksPermission(this, PermissionUtils.permissionsDevice)) {
                    PermissionUtils.requestPermissions(
                        this,
                        PermissionUtils.permissionsDevice
                    )
                } else {
                    //判断是否开启蓝牙
                    if (BluetoothManager.isBluetoothClosed()) {
                        //跳转打开蓝牙界面
                        this.openBluetooth()
                    } else {
                        mDataBinding.ccTitleBar.ivLeft.setImageResource(VBConfig.options.toolbarBackRes)
                        mDataBinding.mLayout.clNoFound.visibility = View.GONE
                        mDataBinding.ivBg.visibility = View.VISIBLE
                        initScale(true)
                    }
                }
            }
            mDataBinding.mLayout.tvCopyWX.id -> {
                tagClick("btn_equipment_health_scale_unfound_copywechat")
                val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("simple text", getString(R.string.wx_account))
                clipboard.setPrimaryClip(clip)
                toast("复制成功")
            }
            mDataBinding.tvFirstNext.id -> {
                // The result comes back to onActivityResult under request code 450.
                this.goActivity(AddScaleUserActivity::class.java,
                    bundleOf("ACTIVITY_TYPE" to "SCALE_COMPLETE_INFO", "HAS_ACCOUNT" to hasAccount),
                    DEVICE_SCALE_DATA_REQUEST_CODE
                )
            }
        }
    }

    val scaleChooseDialog: ScaleChooseUserDialog by lazy {
        // Created lazily on first use, which for scaleData can be its isShowing check.
        ScaleChooseUserDialog(this, ScaleChooseItemClickHandler(this))
    }

    protected fun finalize() {
        // finalize runs only when the garbage collector reclaims this object, not at any step of
        // the activity lifecycle.
        ICDeviceManager.shared().stopScan()
    }

    override fun onBackPressed() {
        // Uses the same three-way choice as the title-bar back button, but the last case finishes
        // directly.
        if (!mDataBinding.tvWeight.text.equals("00.0") && !mDataBinding.tvWeight.text.equals("0.0")) {
            giveUpScaleDialog.show()
        } else {
            if (mDataBinding.mLayout.clNoFound.visibility == View.VISIBLE) {
                mDataBinding.mLayout.clNoFound.visibility = View.GONE
                mDataBinding.ivBg.visibility = View.VISIBLE
                initScale(false)
            } else {
                finish()
            }
        }
    }

    private var duration = 0L
    override fun onResume() {
        super.onResume()
        // Marks when the screen became visible so onPause can report how long it stayed.
        duration = System.currentTimeMillis()
    }
    override fun onPause() {
        super.onPause()
        // The time is sent in whole seconds by integer division, so 4,999 ms is reported as 4.
        tagExposure(
            "page_equipment_health_scale_weightin",
            (System.currentTimeMillis() - duration) / 1000
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A refresh result under request code 430 reloads the users; an ACTIVITY_RESULT_FINISH
        // result from any request closes this screen as well.
        if (requestCode == 430 && resultCode == ActivityConstant.ACTIVITY_RESULT_REFRESH) {
            mViewModel.getScaleUserList()
        } else if (resultCode == ActivityConstant.ACTIVITY_RESULT_FINISH) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.rippleView.stopRippleAnimation()
        // The ring and timer coroutines all share job, so cancelling it here stops whichever one
        // is running.
        job?.cancel()
        job = null
    }
    companion object{
        /**
         * Extras keys read in initData.
         */
        const val D_FIRST_SCALE = "FIRST_SCALE"//第一次上称
        const val D_USER_AVATAR="USER_AVATAR"//用户头像
        const val D_SCALE_MODEL_PROTOCOL="communicationProtocol"
        /**
         * Request code used when opening AddScaleUserActivity from the next button.
         */
        const val DEVICE_SCALE_DATA_REQUEST_CODE=450//完成信息
    }
    override fun useTranslucent(): Boolean {
        return true
    }
}
