/*
 * Shows a scan-and-connect sheet for heart-rate devices: a list of found devices, a countdown
 * spinner while a scan runs, an empty view when nothing turns up, and each row's connect status
 * and live heart rate. Callers push scan results through setData or checkCurrentDevice, which
 * merge them into the shared deviceList by MAC or name. They then drive state through
 * setSearchingState, setConnectIng, setConnectedState and updateConnectedHeartRate, and each of
 * those notifies the lazily built adapter. The observable fields reach the layout through the
 * binding variable v set in initData. With the DARK skin the sheet is a full-height side panel
 * opening from the right; with LIGHT it is a bottom sheet that can also show a purchase advert.
 * Dismissing clears the list, the timer and the advert, so every show starts empty.
 */
package com.evvevik.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.HeartRateBean
import com.evvevik.common.R
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.DeviceConnectEnum
import com.evvevik.common.bean.DeviceSearchBean
import com.evvevik.common.databinding.BaseDialogHeartRateDeviceConnectBinding
import com.evvevik.common.databinding.BaseDialogHeartRateDeviceItemBinding
import com.evvevik.common.utils.HeartRateDevicePurchaseAdvertLoader
import com.evvevik.common.utils.IntentApp
import com.evvevik.track.tagExposure
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A VBDialog over the generated connect binding; most setters return this so a caller can chain
 * the configuration before showing it.
 */
class HeartRateDeviceConnectDialog @JvmOverloads constructor(mContext: Context) :
    VBDialog<BaseDialogHeartRateDeviceConnectBinding>(mContext) {

    /**
     * The single backing list: initData hands this same instance to the adapter, and item clicks
     * index into it by position, so any change here needs a setList or notify call to stay in step
     * with the rows.
     */
    internal val deviceList = arrayListOf<DeviceSearchBean>()
    /**
     * Receives the clicked device and its adapter position; it is wired into the adapter when the
     * lazy adapter is first built.
     */
    internal var listener: ((DeviceSearchBean, Int) -> Unit)? = null
    private var onMockConnectClickListener: ((HeartRateBean) -> Unit)? = null
    private var debugHeartRatePickerActions: DebugHeartRatePickerActions? = null
    private var purchaseAdvertBanner: BannerBean? = null
    /**
     * Read by useDirection, useFullScreen, updateUi, the advert loader and the adapter; use
     * setSkin so the layout and the adapter rows follow the new value.
     */
    var skin = HeartRateDialogSkin.LIGHT

    /**
     * DARK opens the dialog from the right edge; any other skin opens it from the bottom.
     */
    override fun useDirection(): VBDialogOrientation {
        return if (skin == HeartRateDialogSkin.DARK) {
            VBDialogOrientation.RIGHT
        } else {
            VBDialogOrientation.BOTTOM
        }
    }

    /**
     * Only the DARK side panel asks the base dialog for a full-screen window.
     */
    override fun useFullScreen(): Boolean {
        return skin == HeartRateDialogSkin.DARK
    }

    /**
     * Built on first access: this gives the recycler view a divider and a linear layout, and
     * passes it an adapter that copies the skin as it is at that moment.
     */
    private val adapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(8)
            setCludeVisible(false)
        }.vbLinear(HeartRateDeviceAdapter(skin).apply {
            // The position comes from the adapter, so it matches deviceList only while both hold
            // the same order.
            vbConfig(onItemClick = { _, _, position ->
                listener?.invoke(deviceList[position], position)
            })
        })
    }

    //初始倒计时
    private var timer: CountDownTimer? = null
    val isSearching = ObservableBoolean(false)    //是否显示扫描状态
    val searchCountdown = ObservableInt(15)        //搜索倒计时 (秒)
    val isEmptyState = ObservableBoolean(false)    //是否显示清空状态 (15s后未搜到)
    /**
     * True from show until dismiss, so bound views can tell whether the sheet is open.
     */
    val isHeartDialogShow = ObservableBoolean(false)
    /**
     * Recomputed after every add, merge, or scan start, so the layout can switch between the list
     * and the placeholders.
     */
    val hasDevices = ObservableBoolean(false)
    /**
     * The three mock fields are cleared together by refreshMockButtonState on every initData and
     * show.
     */
    val isMockButtonVisible = ObservableBoolean(false)
    val cachedDeviceName = ObservableField("")
    val mockActionText = ObservableField("")

    private var onHelpClickListener: (() -> Unit)? = null
    private var onRetrySearchClickListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    private var pendingDebugHeartRatePicker: Runnable? = null
    /**
     * Main-looper handler that dismiss uses to defer a pending picker runnable until the current
     * dismissal has finished.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val testDevice = HeartRateBean(
        "HW401M-0233208",
        "CC:6E:8A:8A:46:38",
        "HRS_BROADCAST",
        "",
        "",
    )

    /**
     * A bundle of callbacks the debug picker uses to read and change the heart-rate source; the
     * dialog itself stores no manual or simulated rate.
     */
    data class DebugHeartRatePickerActions(
        val currentManualHeartRate: () -> Int?,
        val isSimulatingHeartRate: () -> Boolean,
        val updateManualHeartRate: (Int) -> Unit,
        val startSimulatedHeartRate: (Int, Int) -> Unit,
        val stopSimulatedHeartRate: (Boolean) -> Unit,
    )

    /**
     * Marks only the device at pos as connecting and resets every other entry, including one that
     * was ON, to OFF. For example, with three devices and pos 1 the states become OFF, ING, OFF; a
     * pos outside the list leaves all of them OFF.
     */
    fun setConnectIng(pos: Int) {
        deviceList.forEachIndexed { index, deviceSearchBean ->
            deviceSearchBean.connectEnum =
                if (index == pos) DeviceConnectEnum.ING else DeviceConnectEnum.OFF
        }
        adapter.notifyDataSetChanged()
    }

    fun setOnMockConnectClickListener(listener: ((HeartRateBean) -> Unit)): HeartRateDeviceConnectDialog {
        onMockConnectClickListener = listener
        return this
    }

    fun setDebugHeartRatePickerActions(actions: DebugHeartRatePickerActions?): HeartRateDeviceConnectDialog {
        debugHeartRatePickerActions = actions
        return this
    }

    /**
     * Hides the mock entry and empties its texts.
     */
    fun refreshMockButtonState() {
        isMockButtonVisible.set(false)
        cachedDeviceName.set("")
        mockActionText.set("")
    }

    /**
     * The skin is assigned first because updateUi reads it. The adapter then gets the same value
     * and is notified in full so existing rows redraw in the new colours.
     */
    fun setSkin(skin: HeartRateDialogSkin): HeartRateDeviceConnectDialog {
        this.skin = skin
        updateUi()
        adapter.updateSkin(skin)
        adapter.notifyDataSetChanged()
        return this
    }

    /**
     * Binding this as v lets the layout read the observable fields declared above.
     */
    override fun initData() {
        mDataBinding.v = this
        updateUi()
        refreshMockButtonState()
        //取消
        mDataBinding.tvCancel.setOnClickListener { dismiss() }
        //帮助
        mDataBinding.ivHelp.setOnClickListener { onHelpClickListener?.invoke() }
        // Retry only forwards to the caller; restarting the scan and calling setSearchingState is
        // up to that listener.
        mDataBinding.btnRetrySearch.setOnClickListener { onRetrySearchClickListener?.invoke() }
        mDataBinding.llMockConnect.setOnClickListener { }
        // A pull-down starts a retry only when no scan is running. The refresh indicator is
        // finished right away because the search state, not the pull gesture, shows progress.
        mDataBinding.refreshLayout.setOnRefreshListener {
            if (!isSearching.get()) {
                onRetrySearchClickListener?.invoke()
            }
            it.finishRefresh()
        }
        mDataBinding.layoutAdvert.setOnClickListener { openPurchaseAdvert() }

        // This is normally the first touch of the lazy adapter, so it attaches the adapter and
        // hands over the shared list.
        adapter.setList(deviceList)
    }

    /**
     * Shows the picker only when this sheet is no longer showing and the host activity is neither
     * finishing nor destroyed; if the context is not an Activity, only the isShowing check
     * applies.
     */
    private fun showDebugHeartRatePickerIfIdle(actions: DebugHeartRatePickerActions) {
        val activity = context as? Activity
        if (isShowing || activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        showDebugHeartRatePicker(actions)
    }

    /**
     * Builds the picker entirely in code. A fixed-rate field, a min and max range row and a
     * simulate toggle are placed in a vertical layout padded by 10 dp, which is 30 px at density
     * 3.
     */
    private fun showDebugHeartRatePicker(actions: DebugHeartRatePickerActions) {
        val density = context.resources.displayMetrics.density
        val padding = (10 * density).toInt()

        // 创建布局
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
        }

        val etHeartRate = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = "请输入固定心率数值 (≥0)"
            // Pre-filled with the current manual rate, or left empty when there is none.
            setText(actions.currentManualHeartRate()?.toString() ?: "")
            setSelection(text.length)
        }
        layout.addView(etHeartRate)

        val tvTip = TextView(context).apply {
            text = "平滑模拟区间 (bpm)："
            textSize = 13f
            setPadding(0, padding, 0, padding / 2)
        }
        layout.addView(tvTip)

        val hLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        val etMin = EditText(context).apply {
            this.inputType = InputType.TYPE_CLASS_NUMBER
            hint = "下限"
            setText("50")
            gravity = Gravity.CENTER
            // A width of 0 with weight 1 makes the two range fields split the row evenly; -2 is
            // WRAP_CONTENT height.
            layoutParams = LinearLayout.LayoutParams(0, -2, 1f)
        }

        val tvTo = TextView(context).apply {
            text = " ~ "
            textSize = 15f
            setPadding(padding / 2, 0, padding / 2, 0)
        }

        val etMax = EditText(context).apply {
            this.inputType = InputType.TYPE_CLASS_NUMBER
            hint = "上限"
            setText("180")
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(0, -2, 1f)
        }

        hLayout.addView(etMin)
        hLayout.addView(tvTo)
        hLayout.addView(etMax)
        layout.addView(hLayout)

        // 按钮布局
        val btnSimulate = Button(context).apply {
            text = if (actions.isSimulatingHeartRate()) {
                "停止模拟心率"
            } else {
                "开始模拟心率 (平滑变动)"
            }
            // -1 is MATCH_PARENT, so the toggle spans the full width under the range row.
            val lp = LinearLayout.LayoutParams(-1, -2)
            lp.topMargin = padding / 2
            layoutParams = lp
        }
        layout.addView(btnSimulate)

        // Declared before assignment so the simulate button's click lambda can refer to the dialog
        // it closes.
        lateinit var dialog: AlertDialog

        // The neutral button passes true to the stop callback. The positive button gets a null
        // handler here because its real handler is installed in the show listener below.
        dialog = AlertDialog.Builder(context)
            .setView(layout)
            .setNeutralButton("重置") { _, _ ->
                actions.stopSimulatedHeartRate(true)
            }
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()

        // --- 处理模拟按钮点击逻辑 ---
        btnSimulate.setOnClickListener {
            // Acts as a toggle. While a simulation runs it is stopped with false and the picker
            // closes; otherwise the range is validated before starting.
            if (actions.isSimulatingHeartRate()) {
                actions.stopSimulatedHeartRate(false)
                dialog.dismiss()
            } else {
                val minVal = etMin.text.toString().trim().toIntOrNull()
                val maxVal = etMax.text.toString().trim().toIntOrNull()

                // Rejects blanks, non-numbers, a negative minimum or a minimum above the maximum.
                // The defaults 50 and 180 pass, 80 and 80 pass, and 120 and 80 is refused with a
                // toast while the picker stays open.
                if (minVal == null || maxVal == null || minVal < 0 || minVal > maxVal) {
                    Toast.makeText(context, "请输入合法的模拟区间（下限 ≤ 上限 且 ≥ 0）", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // 传递给平滑模拟方法
                actions.startSimulatedHeartRate(minVal, maxVal)
                dialog.dismiss()
            }
        }

        // --- 统一处理“确定”逻辑 ---
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val input = etHeartRate.text.toString().trim().toIntOrNull()

                // Zero counts as valid. On success any simulation is stopped first, so the manual
                // value is not overwritten by the simulator afterwards.
                if (input != null && input >= 0) {
                    // 业务逻辑：先停止模拟，再更新手动值
                    actions.stopSimulatedHeartRate(false)
                    actions.updateManualHeartRate(input)
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, "请输入大于或等于0的有效数字", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The button text colours are set after show because the buttons do not exist before then.
        dialog.show()

        // 设置白色字体
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE)
    }

    /**
     * For the DARK skin or a blank productId the advert is hidden at once. Otherwise the first
     * advert is fetched on the IO dispatcher and the result returns to the owner's lifecycle
     * scope.
     */
    fun loadPurchaseAdvertIfNeeded(productId: String, owner: LifecycleOwner) {
        if (skin != HeartRateDialogSkin.LIGHT || productId.isBlank()) {
            mDataBinding.layoutAdvert.visibility = View.GONE
            return
        }
        owner.lifecycleScope.launch {
            val banner = withContext(Dispatchers.IO) {
                HeartRateDevicePurchaseAdvertLoader.loadFirstAdvert(productId)
            }
            // The sheet may have been dismissed or re-skinned while loading, so these are checked
            // again; a null result leaves the advert hidden.
            if (banner == null || !isShowing || skin != HeartRateDialogSkin.LIGHT) {
                return@launch
            }
            bindPurchaseAdvert(banner)
        }
    }

    /**
     * Does nothing until an advert is bound; dismiss clears the banner again.
     */
    private fun openPurchaseAdvert() {
        val banner = purchaseAdvertBanner ?: return
        IntentApp.bannerIntent(context, banner)
    }

    /**
     * Stores the banner for the click handler and fills the advert row. The title falls back to
     * remark when it is blank, and the icon is hidden when there is no image URL.
     */
    private fun bindPurchaseAdvert(banner: BannerBean) {
        purchaseAdvertBanner = banner
        mDataBinding.layoutAdvert.visibility = View.VISIBLE
        mDataBinding.layoutAdvert.setOnClickListener { openPurchaseAdvert() }
        mDataBinding.layoutAdvert.bringToFront()
        // Bringing the bottom bar forward after the advert keeps the bar drawn above the advert
        // when both share a parent.
        mDataBinding.layoutBottomBar.bringToFront()
        mDataBinding.tvAdvertTitle.text = banner.title.ifBlank { banner.remark }
        if (banner.image.isNotBlank()) {
            mDataBinding.ivAdvertIcon.isVisible = true
            mDataBinding.ivAdvertIcon.vbLoad(banner.image)
        } else {
            mDataBinding.ivAdvertIcon.isVisible = false
        }
    }

    /**
     * Applies the skin to colours, size, background and anchoring. The cast requires rlRoot to sit
     * inside a FrameLayout.
     */
    fun updateUi() {
        val ctx = context
        val density = ctx.resources.displayMetrics.density
        val lp = mDataBinding.rlRoot.layoutParams as FrameLayout.LayoutParams
        val isDark = skin == HeartRateDialogSkin.DARK
        val titleColor = if (isDark) Color.WHITE else Color.parseColor("#333333")
        val descColor = if (isDark) Color.WHITE else Color.parseColor("#D3D3D3")
        val progressColor = if (isDark) Color.WHITE else Color.parseColor("#999999")

        mDataBinding.tvTitle.setTextColor(titleColor)
        mDataBinding.tvSearchingDesc.setTextColor(descColor)
        mDataBinding.tvEmptyDesc.setTextColor(descColor)
        mDataBinding.pbSearching.indeterminateTintList = ColorStateList.valueOf(progressColor)

        // DARK gives a 260 dp panel at the END edge, for example 715 px at density 2.75, at full
        // height without the cancel button or divider. LIGHT gives a full-width sheet 483 dp tall
        // at the bottom with 34 dp of bottom padding.
        if (isDark) {
            lp.width = (260 * density).toInt()
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.END
            mDataBinding.rlRoot.setBackgroundResource(R.drawable.shape_dialog_dark_side)
            mDataBinding.rlRoot.setPadding(0, 0, 0, (16 * density).toInt())
            mDataBinding.tvCancel.isVisible = false
            mDataBinding.vDivider.isVisible = false

            (mDataBinding.llSearching.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.BELOW, R.id.tv_title)
            (mDataBinding.llEmpty.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.BELOW, R.id.tv_title)
            (mDataBinding.refreshLayout.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.BELOW, R.id.tv_title)
            // The binding root is also stretched to full height for the side panel when its params
            // are FrameLayout params; the LIGHT branch leaves the root's height unchanged.
            mDataBinding.root.layoutParams?.let {
                if (it is FrameLayout.LayoutParams) {
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = (483 * density).toInt()
            lp.gravity = Gravity.BOTTOM
            mDataBinding.rlRoot.setBackgroundResource(R.drawable.shape20_bottom)
            mDataBinding.rlRoot.setPadding(0, 0, 0, (34 * density).toInt())
            mDataBinding.tvCancel.isVisible = true
            mDataBinding.vDivider.isVisible = true

            (mDataBinding.llSearching.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.BELOW, R.id.v_divider)
            (mDataBinding.llEmpty.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.BELOW, R.id.v_divider)
            (mDataBinding.refreshLayout.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.BELOW, R.id.v_divider)
        }
        // Assigning the params back triggers a new layout pass with the updated size and gravity.
        mDataBinding.rlRoot.layoutParams = lp
    }

    /**
     * The window is added as non-focusable and only made focusable after the immersive flags are
     * applied; the insets controller then hides the bars again. Each show also resets the mock
     * entry, hides the empty view and logs an exposure for the search page.
     */
    override fun show() {
        //show 之前暂时设为不可获取焦点，show 之后再清除
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        isHeartDialogShow.set(true)
        fullScreenImmersive(window?.decorView)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        hideSystemBars()
        refreshMockButtonState()
        mDataBinding.llEmpty.vbGone()
        tagExposure(
            pageName = "page_heart_rate_search",
            params = null
        )
    }

    /**
     * State is cleared before super.dismiss and the dismiss callback runs after it, so the
     * callback sees an empty list and a stopped timer.
     */
    override fun dismiss() {
        isHeartDialogShow.set(false)
        deviceList.clear()
        resetSearchState()
        hasDevices.set(false)
        purchaseAdvertBanner = null
        mDataBinding.layoutAdvert.visibility = View.GONE
        super.dismiss()
        onDismissListener?.invoke()
        // The pending runnable is cleared before posting so it runs once, and posting lets it run
        // after this dismissal has returned.
        pendingDebugHeartRatePicker?.let {
            pendingDebugHeartRatePicker = null
            mainHandler.post(it)
        }
    }

    /**
     * Applies the legacy systemUiVisibility immersive flags to the decor view; hideSystemBars
     * applies the same intent through WindowInsetsControllerCompat.
     */
    private fun fullScreenImmersive(view: View?) {
        if (view != null) {
            val uiOptions = (
                    // 隐藏导航栏
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // 滑动通过 sticky 方式再次唤出，随后自动隐藏（推荐）
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // 布局延伸到状态栏和导航栏下方，不挤压布局
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            // 布局延伸到导航栏下方
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            // 布局延伸到状态栏下方
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // 隐藏状态栏
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
            view.systemUiVisibility = uiOptions
        }
    }

    /**
     * Compares MACs case-insensitively by upper-casing both sides; a blank MAC never matches
     * anything.
     */
    private fun findDevice(mac: String): DeviceSearchBean? {
        if (mac.isBlank()) {
            return null
        }
        val targetMac = mac.uppercase()
        return deviceList.firstOrNull { it.mac.uppercase() == targetMac }
    }

    /**
     * MAC wins; if it fails, trimmed names are compared ignoring case. An incoming device with no
     * MAC and name " HR-1 " matches an existing "hr-1", while a blank name matches nothing.
     */
    private fun findMatchingDevice(device: DeviceSearchBean): DeviceSearchBean? {
        findDevice(device.mac)?.let { return it }
        val deviceName = device.bluetoothName.trim()
        if (deviceName.isEmpty()) {
            return null
        }
        return deviceList.firstOrNull { item ->
            item.bluetoothName.trim().equals(deviceName, ignoreCase = true)
        }
    }

    /**
     * Fills only blank fields, so stored values are never overwritten.
     */
    private fun mergeSearchResultIntoExisting(existing: DeviceSearchBean, incoming: DeviceSearchBean) {
        if (existing.mac.isBlank() && incoming.mac.isNotBlank()) {
            existing.mac = incoming.mac
        }
        if (existing.bluetoothName.isBlank() && incoming.bluetoothName.isNotBlank()) {
            existing.bluetoothName = incoming.bluetoothName
        }
        if (existing.productId.isBlank() && incoming.productId.isNotBlank()) {
            existing.productId = incoming.productId
        }
        // The state is copied only when the incoming one is not OFF and the stored one is not ON.
        // An ON device stays ON when a scan reports ING, while an OFF device does move to ING.
        if (incoming.connectEnum != DeviceConnectEnum.OFF &&
            existing.connectEnum != DeviceConnectEnum.ON
        ) {
            existing.connectEnum = incoming.connectEnum
        }
    }

    /**
     * Like setData, except that after merging it copies the incoming connectEnum unconditionally,
     * so here an ON entry can drop to OFF.
     */
    fun checkCurrentDevice(device: DeviceSearchBean): HeartRateDeviceConnectDialog {
        val existing = findMatchingDevice(device)
        if (existing == null) {
            deviceList.add(device)
            adapter.setList(deviceList)
        } else {
            mergeSearchResultIntoExisting(existing, device)
            existing.connectEnum = device.connectEnum
            // indexOf finds the matched entry so only that row rebinds.
            adapter.notifyItemChanged(deviceList.indexOf(existing))
        }
        hasDevices.set(deviceList.isNotEmpty())
        return this
    }

    /**
     * Adds new devices at the end or merges into a match; a match keeps the merge rule that a scan
     * result never downgrades an ON entry.
     */
    fun setData(device: DeviceSearchBean): HeartRateDeviceConnectDialog {
        val existing = findMatchingDevice(device)
        if (existing == null) {
            deviceList.add(device)
            adapter.setList(deviceList)
        } else {
            mergeSearchResultIntoExisting(existing, device)
            adapter.notifyItemChanged(deviceList.indexOf(existing))
        }
        hasDevices.set(deviceList.isNotEmpty())
        return this
    }

    /**
     * Rebinds a device that was changed in place; indexOf depends on DeviceSearchBean equality,
     * and nothing happens when it is not in the list.
     */
    fun updateItem(device: DeviceSearchBean) {
        val index = deviceList.indexOf(device)
        if (index != -1) adapter.notifyItemChanged(index)
    }

    // --- 搜索状态控制逻辑 ---

    fun setHelpClickListener(listener: () -> Unit): HeartRateDeviceConnectDialog {
        this.onHelpClickListener = listener
        return this
    }

    fun setOnRetrySearchClickListener(listener: () -> Unit): HeartRateDeviceConnectDialog {
        this.onRetrySearchClickListener = listener
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): HeartRateDeviceConnectDialog {
        this.onDismissListener = listener
        return this
    }

    /**
     * 设置点击监听
     */
    fun setItemClickListener(listener: (DeviceSearchBean, Int) -> Unit): HeartRateDeviceConnectDialog {
        this.listener = listener
        return this
    }

    /**
     * 重置搜索状态
     */
    fun resetSearchState(): HeartRateDeviceConnectDialog {
        timer?.cancel()
        timer = null
        isSearching.set(false)
        isEmptyState.set(false)
        searchCountdown.set(15)
        mDataBinding.refreshLayout.setEnableRefresh(true)
        return this
    }

    /**
     * 设置搜索状态
     * @param isScan 是否正在扫描
     * @param countdownSeconds 倒计时秒数 (默认15s)
     */
    fun setSearchingState(isScan: Boolean, countdownSeconds: Int = 15): HeartRateDeviceConnectDialog {
        // 1. 清理旧状态，防止叠加
        timer?.cancel()
        // Clearing the field matters because setEmptyState and reset check it; a leftover timer
        // could otherwise fire onFinish over the new state.
        timer = null

        // 2. 先赋值状态
        isSearching.set(isScan)
        isEmptyState.set(false)
        searchCountdown.set(countdownSeconds)
        // Pull-to-refresh is disabled while a scan runs and enabled again when the scan stops or
        // times out.
        mDataBinding.refreshLayout.setEnableRefresh(!isScan)
        // A new scan keeps only devices that are connecting or connected. For example [A ON, B
        // OFF, C OFF] becomes [A], so stale results disappear while the active device stays
        // visible.
        if (isScan) {
            val connectedDevices = deviceList.filter { it.connectEnum != DeviceConnectEnum.OFF }
            deviceList.clear()
            deviceList.addAll(connectedDevices)
            adapter.setList(deviceList)

            // The extra 500 ms keeps the first tick on the full value despite delivery delay:
            // 15499 ms divides to 15 where 14999 would give 14.
            timer = object : CountDownTimer(countdownSeconds * 1000L + 500L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val sec = (millisUntilFinished / 1000).toInt()
                    // A remainder under one second divides to 0; that value is skipped so the
                    // display stops at 1 instead of showing 0.
                    if (sec > 0) {
                        searchCountdown.set(sec)
                    }
                }

                // At the deadline an empty list switches to the empty view; otherwise only the
                // spinner stops and the found devices stay listed.
                override fun onFinish() {
                    if (deviceList.isEmpty()) {
                        // 没搜到：切空状态
                        setEmptyState(true)
                    } else {
                        // 搜到了：停止转圈
                        isSearching.set(false)
                        mDataBinding.refreshLayout.setEnableRefresh(true)
                    }
                }
            }.start()
        } else {
            // 停止搜索逻辑
            if (deviceList.isEmpty()) {
                setEmptyState(true)
            }
        }
        hasDevices.set(deviceList.isNotEmpty())
        return this
    }

    /**
     * Always clears the searching flag and re-enables refresh, whatever isEmpty is, and cancels
     * the countdown so its onFinish cannot override this state.
     */
    fun setEmptyState(isEmpty: Boolean): HeartRateDeviceConnectDialog {
        isEmptyState.set(isEmpty)
        isSearching.set(false)
        mDataBinding.refreshLayout.setEnableRefresh(true)
        timer?.cancel()
        return this
    }

    /**
     * Marks every entry whose MAC matches (case-insensitive) as ON and all others OFF; with no
     * match, every entry ends up OFF.
     */
    fun setConnectedState(device: DeviceSearchBean) {
        val targetMac = device.mac.uppercase()
        deviceList.forEach {
            it.connectEnum = if (it.mac.uppercase() == targetMac) DeviceConnectEnum.ON else DeviceConnectEnum.OFF
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the first ON device only. It returns early when none is connected or the value is
     * unchanged, which saves a row rebind for repeated samples.
     */
    fun updateConnectedHeartRate(heartRate: Int) {
        val connectedDevice = deviceList.firstOrNull { it.connectEnum == DeviceConnectEnum.ON } ?: return
        if (connectedDevice.heartRate == heartRate) {
            return
        }
        connectedDevice.heartRate = heartRate
        adapter.notifyItemChanged(deviceList.indexOf(connectedDevice))
    }

    /**
     * Lets the window draw under the system bars and hides them; a swipe shows them temporarily.
     */
    fun hideSystemBars() {
        window?.let {
            // 1. 设置窗口不再适应系统栏（让背景内容延伸到状态栏/导航栏区域）
            WindowCompat.setDecorFitsSystemWindows(it, false)
            val controller = WindowInsetsControllerCompat(it, it.decorView)
            // 2. 隐藏所有系统栏（状态栏 + 导航栏）
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // 3. 设置系统栏行为：允许用户通过滑动手势瞬间唤出，然后自动半透明隐藏
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun showDebugHeartRatePicker() {}

    /**
     * The adapter keeps its own copy of the skin; updateSkin changes only that copy, so the caller
     * must notify afterwards, as setSkin does.
     */
    class HeartRateDeviceAdapter(private var skin: HeartRateDialogSkin) :
        BaseQuickAdapter<DeviceSearchBean, BaseDataBindingHolder<BaseDialogHeartRateDeviceItemBinding>>(com.evvevik.common.R.layout.base_dialog_heart_rate_device_item) {
        fun updateSkin(skin: HeartRateDialogSkin) {
            this.skin = skin
        }

        @SuppressLint("SetTextI18n")
        override fun convert(
            holder: BaseDataBindingHolder<BaseDialogHeartRateDeviceItemBinding>,
            item: DeviceSearchBean
        ) {
            // Rows without a data binding are left untouched.
            val binding = holder.dataBinding ?: return

            // 1. 基础设置
            binding.tvDeviceName.text = item.bluetoothName
            val isDark = skin == HeartRateDialogSkin.DARK
            binding.tvDeviceName.setTextColor(if (isDark) Color.WHITE else Color.parseColor("#363A44"))

            // 2. 根据状态更新 UI (通过 Drawable 资源改变背景)
            when (item.connectEnum) {
                // ING shows a spinner tinted for the skin and hides the check and heart rate; ON
                // shows the check and the rate; every other state gets the plain background with
                // neither.
                DeviceConnectEnum.ING -> {
                    // 连接中状态
                    binding.flBg.setBackgroundResource(if (isDark) R.drawable.shape_heart_rate_device_item_dark_normal else R.drawable.shape_heart_rate_device_item_connecting)
                    binding.pbLoading.isVisible = true
                    binding.ivCheck.isVisible = false
                    binding.tvHeartRate.isVisible = false // 连接中不显示心率

                    binding.pbLoading.indeterminateTintList =
                        ColorStateList.valueOf(if (isDark) Color.WHITE else Color.parseColor("#999999"))
                }

                DeviceConnectEnum.ON -> {
                    binding.flBg.setBackgroundResource(if (isDark) R.drawable.shape_heart_rate_device_item_dark_connected else R.drawable.shape_heart_rate_device_item_connected)
                    binding.pbLoading.isVisible = false
                    binding.ivCheck.isVisible = true
                    binding.ivCheck.setImageResource(if (isDark) R.drawable.ic_heart_rate_checked_white else R.drawable.ic_heart_rate_checked)
                    binding.tvHeartRate.isVisible = true

                    // 心率大于0时显示数值，否则显示 --
                    val hrText = if (item.heartRate > 0) "${item.heartRate}次/分" else "--次/分"
                    binding.tvHeartRate.text = "已连接：$hrText"
                }

                else -> {
                    // 正常/断开状态
                    binding.flBg.setBackgroundResource(if (isDark) R.drawable.shape_heart_rate_device_item_dark_normal else R.drawable.shape_heart_rate_device_item_normal)
                    binding.pbLoading.isVisible = false
                    binding.ivCheck.isVisible = false
                    binding.tvHeartRate.isVisible = false
                }
            }

            // Applies the bound values now, during this bind pass, so a recycled row does not
            // briefly show the previous device's values.
            binding.executePendingBindings()
        }
    }
}
