/*
 * Collects app-wide extension helpers that build configured pickers, empty-state views, dialogs
 * and guide masks, format durations, distances, calories and animated numbers, map device and
 * membership codes to icons, labels and titles, and run the device-permission and Bluetooth
 * connection flows. The connection flows share one shape: stop if Bluetooth is off, then use
 * checkPermission to see whether a device permission is missing, show a permission dialog and
 * request access, and only after a grant retry the same function or continue to routing or
 * connecting. Membership helpers read the user info held on CommonApp.instance. isAllScreenDevice
 * keeps its answer in two private file-level flags, so the display is measured at most once per
 * process.
 */
package com.evvevik.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.widget.WheelView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.cc.control.BluetoothManager
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.evvevik.common.CommonApp
import com.evvevik.common.R
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.ToastStatus
import com.evvevik.common.bean.UpgradeAndMedalBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.dialog.MedalDialog
import com.evvevik.common.dialog.UpgradeDialog
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGetAppVersionName
import com.v.base.utils.vbGetColor
import com.v.base.utils.vbGetLayoutView
import com.v.base.utils.vbGone
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible
import com.v.base.utils.vbSetColor
import com.v.base.utils.vbTextBold
import com.v.log.util.ZipUtils
import com.v.log.util.log
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设置无数据
 */
fun Context.vbSetEmptyView(
    ivResId: Int,
    content: String = "暂无数据",
    btContentVisibility: Int = View.VISIBLE,
    btContent: String = "",
    bacKColorId: Int = R.color.base_line_f8,
    btOnClick: View.OnClickListener? = null
): View {
    // Builds the empty-state view from R.layout.layout_empty and paints its background with the
    // color resource given in bacKColorId.
    val view = vbGetLayoutView(R.layout.layout_empty)
    view.setBackgroundColor(vbGetColor(bacKColorId))

    val ivRes = view.findViewById<ImageView>(R.id.iv_res)
    val tvIntent = view.findViewById<TextView>(R.id.tv_intent)
    val tvContent = view.findViewById<TextView>(R.id.tv_content)
    tvContent.text = content
    tvIntent.text = btContent
    // The action text is visible by default, so callers that leave btContent empty should pass
    // View.GONE or View.INVISIBLE to hide it.
    tvIntent.visibility = btContentVisibility
    ivRes.setImageResource(ivResId)
    // A click listener is attached only when one is given; with the default null, this call leaves
    // the action text without a listener.
    btOnClick?.let {
        tvIntent.setOnClickListener(it)
    }
    return view
}

/**
 * 星座选择器
 */
fun Activity.vbOnConstellationPicker(
    dataArray: ArrayList<String>,
    title: String = "",
    label: String = "",
    optionPicker: OptionPicker.OnOptionPickListener
): OptionPicker {

    // Wraps the string list in a single-wheel option picker and returns it without showing it; the
    // caller shows it and receives the chosen item through optionPicker.
    val picker = OptionPicker(this, dataArray)
    // Cycling is disabled, so the wheel stops at the first and last entries instead of wrapping
    // around.
    picker.setCycleDisable(true)
    picker.setTopBackgroundColor(0xFFFFFFFF.toInt())
    picker.setTopHeight(52)
    picker.setTopCornerRadius(12)
    picker.setTopLineColor(0xFFF6F6F8.toInt())
    picker.setTopLineHeight(1)
    picker.setTitleText(title)
    picker.setTitleTextColor((Color.parseColor("#363A44")))
    picker.setTitleTextSize(18)
    picker.setCancelTextColor(Color.parseColor("#848A9B"))
    picker.setCancelTextSize(14)

    picker.setSubmitTextColor(Color.parseColor("#16D2E3"))
    picker.setSubmitTextSize(14)

    picker.setLabel(label)
    picker.setTextSize(20)
    picker.setLineSpaceMultiplier(3.0F)
    picker.setOffset(2)
    picker.setTextColor(Color.parseColor("#363A44"),Color.parseColor("#3315161A"))
    // The divider is white at alpha 140 over the white background set below, so the selection
    // lines blend into the picker.
    val mDividerConfig = WheelView.DividerConfig()
    mDividerConfig.setColor(0xFFFFFFFF.toInt())//线颜色
    mDividerConfig.setAlpha(140)//线透明度
    picker.setDividerConfig(mDividerConfig)

    picker.setBackgroundColor(0xFFFFFFFF.toInt())
    picker.setContentPadding(0, 12)
    // Tapping outside the picker dismisses it.
    picker.setCanceledOnTouchOutside(true)
    picker.setOnOptionPickListener(optionPicker)


    return picker
}

/**
 * 年-月-日
 */
fun Activity.vbOnYearMonthDayPicker(title: String = "选择生日", onPickListener: (String, String, String) -> Unit): DatePicker {
    vbGetAppVersionName()
    // The date picker is created with mode 0. The range set below limits the wheels to dates from
    // 1940 up to the current day.
    val picker = DatePicker(this, 0)
    picker.setCanceledOnTouchOutside(true)
    picker.setUseWeight(false)
    picker.setLabelMarginEnd(DisplayUtil.dp2px(30f)) // 年月日与item的距离
    picker.setTopHeight(52)
    picker.setTopCornerRadius(12)
    picker.setTopLineColor(0xFFF6F6F8.toInt())
    picker.setTopLineHeight(1)

    picker.setTitleText(title)
    picker.setTitleTextColor((Color.parseColor("#363A44")))
    picker.setTitleTextSize(18)
    picker.setCancelTextColor(Color.parseColor("#848A9B"))
    picker.setCancelTextSize(14)

    picker.setSubmitTextColor(Color.parseColor("#16D2E3"))
    picker.setSubmitTextSize(14)

    picker.setTextSize(20)
    picker.setLineSpaceMultiplier(3.0F)
    picker.setOffset(2)
    picker.setTextColor(Color.parseColor("#363A44"),Color.parseColor("#3315161A"))
    val mDividerConfig = WheelView.DividerConfig()
    mDividerConfig.setColor(0xFFFFFFFF.toInt())//线颜色
    picker.setContentPadding(0,12)
    mDividerConfig.setRatio(0.0F)
    mDividerConfig.setAlpha(140)//线透明度

    picker.setDividerConfig(mDividerConfig)

    // This submit color and the padding two lines down are applied after the earlier submit color
    // and padding settings, so they are the values the picker ends with.
    picker.setSubmitTextColor(0xFF51B7DC.toInt())
    picker.setSubmitTextSize(14)
    picker.setContentPadding(0, DisplayUtil.dp2px(15f))
    val calendar = Calendar.getInstance()
    // Calendar.MONTH is zero-based while the picker takes 1-based months, hence the +1: in the
    // third month Calendar.MONTH is 2 and the range end gets 3. Dates after today cannot be
    // picked.
    picker.setRangeEnd(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
    picker.setRangeStart(1940, 1, 1)
    picker.setResetWhileWheel(false)
    // The three wheel strings are forwarded to onPickListener unchanged.
    picker.setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year: String, month: String, day: String -> onPickListener(year, month, day) })
    return picker
}

/**
 * Builds a year-month-day wheel picker with a range fixed in code and returns it unshown, so the
 * caller must show it. The choice reaches onPickListener as zero-padded strings.
 */
fun Activity.vbShowYearMonthDayPicker(
    title: String = "选择生日日期",
    onPickListener: (String, String, String) -> Unit
): TimePickerView  {

    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    // The indexed assignment compiles to Calendar.set(year, month, day) with a zero-based month,
    // so each range end falls on the first day of the first month of its year. The time-of-day
    // fields keep the current time.
    startDate[1940, 0] = 1
    endDate[2020, 0] = 1

    val pvTime = TimePickerBuilder(this) { date: Date?, v: View? ->
        val calendar = Calendar.getInstance()
        calendar.time = date

        val year = calendar[Calendar.YEAR].toString() + ""
        // The month is converted from zero-based and, like the day, padded to two digits: month
        // index 2 becomes "03", and day 15 stays "15".
        val month = (calendar[Calendar.MONTH] + 1).let { if (it < 10) "0$it" else it }.toString() + ""
        val day = calendar[Calendar.DAY_OF_MONTH].let { if (it < 10) "0$it" else it }.toString() + ""

        onPickListener(year, month, day)
    }
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .setCancelText("取消")
        .setSubmitText("确定")
        .setContentTextSize(22)
        .setTextColorCenter(0xFF333333.toInt())
        .setTitleSize(20)
        .setSubCalSize(18)
        .setLineSpacingMultiplier(3.0F)
        .setTitleText(title)
        .setOutSideCancelable(true)
        .isCyclic(true)
        .setTitleColor(0xFF333333.toInt())
        .setSubmitColor(0xFF51B7DC.toInt())
        .setCancelColor(0xFF666666.toInt())
        .setTitleBgColor(0xFFFFFFFF.toInt())
        .setBgColor(0xFFFFFFFF.toInt())
        .setRangDate(startDate, endDate)
        .setDividerColor(0xFFFFFFFF.toInt())
        .setItemVisibleCount(5)
        .setLabelTextColor(0xFF333333.toInt())
        .isWheelViewCenter(true)//选中item处于中间
        .isCenterLabel(true)
        .isDialog(false)//是否显示为对话框样式
        .setTextXOffset(4, 4, 4, 0, 0, 0)
        .setLabel("年", "月", "日", "", "", "")
        .build()


    return pvTime


}

/**
 * String 转 Calendar
 */
fun String.vbGetCalendar(dateFormat: SimpleDateFormat = DateUtil.DEL_FORMAT_DATE): Calendar {
    // Parses the receiver with DateUtil.stringToDate using the given format,
    // DateUtil.DEL_FORMAT_DATE by default, and returns a new Calendar set to that instant.
    val calendar = Calendar.getInstance()
    calendar.time = DateUtil.stringToDate(this, dateFormat)
    return calendar
}

/**
 * 关键字处理 + 点击
 */
fun TextView.keywordDispose(keys: Array<String>, onClick: ((Int) -> Unit)? = null) {
    // Spans are built over a plain-string copy, so any styling already on the text is lost when
    // the text is replaced below.
    val spannableString = SpannableString(this.text.toString())
    //文字点击
    keys.forEachIndexed { index, key ->
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onClick?.invoke(index)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#17D2E3")
                ds.isUnderlineText = false
            }

        }
        // Only the first occurrence of each key becomes clickable, and keys that do not occur are
        // skipped. onClick receives the key's index in keys: with keys ["A","B"], a tap on B
        // reports 1.
        val start = text.toString().indexOf(key)
        if (start >= 0) {
            spannableString.setSpan(clickableSpan, start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannableString
    // LinkMovementMethod is what routes taps to the ClickableSpan handlers. The transparent
    // highlight color hides the tap background.
    movementMethod = LinkMovementMethod.getInstance()
    setHighlightColor(Color.TRANSPARENT)
}

/**
 * 检测定位服务是否开启,(主要是GPS 与 网络定位)
 */
fun Activity.isLocServiceEnable(): Boolean {
    // Asks the system location service about its two providers.
    val locationManager: LocationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // gps 与 网络位置信息源
    val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) // 判断GPS是否正常启动
    val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) // 判断网络定位是否正常启动
    // Location counts as available when either GPS or network location is enabled. Only when both
    // are disabled is false returned.
    return gps || network
}

/**
 * Android 6.0 检查权限，有未授予的权限时返回 true
 */
fun Context.checkPermission(array: Array<String>): Boolean {
    // Below API 23 the loop is skipped and false is returned, because those versions have no
    // runtime permission check. An empty array also returns false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        for (p in array) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                // Returns on the first permission that is not granted, so true means at least one
                // is missing.
                return true
            }
        }
    }
    return false
}

/**
 * 监听输入框文本
 */
fun vbTextChangedListener(editText: EditText, afterTextChanged: (String) -> Unit) {
    // Only afterTextChanged is forwarded. The callback gets the full current text after each edit,
    // or the string "null" if the editable is null.
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s.toString())
        }
    })
}

/**
 * 跳转应用权限配置页面
 */
fun Context.goToAppSetting() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The package URI built from this app's package name opens the details screen for this app.
    val uri = Uri.fromParts("package", getPackageName(), null)
    intent.data = uri
    startActivity(intent)
}

/**
 * 跳转app设置界面 (位置信息)
 */
fun Activity.goToAppLocationSetting() {
    val intent = Intent()
    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
    // The result comes back to this activity's onActivityResult with request code 687.
    startActivityForResult(intent, 687)
}

/**
 * 跳转app设置界面 (蓝牙)
 */
fun Activity.goToAppBlueSetting() {
    val intent = Intent()
    intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
    // The result comes back to this activity's onActivityResult with request code 678.
    startActivityForResult(intent, 678)
}

/**
 * 插入 【升级】与【勋章】弹框
 */
fun Activity.upgradeAndMedalDialog(list: ArrayList<UpgradeAndMedalBean>) {
    // Each bean queues at most one dialog: type 1 an upgrade dialog, type 2 a medal dialog, and
    // any other type none. Dialogs are passed to DialogManager.put in list order.
    list.forEach {
        if (it.type == 1) {
            //升级弹框
            DialogManager.put(UpgradeDialog(this, it.levelTipDataDTO))
        }

        if (it.type == 2) {
            //勋章
            DialogManager.put(MedalDialog(this, it.medalTipDataDTO))
        }
    }
}

/**
 * 插入 【升级】与【勋章】弹框 => 重载
 * @param list { 1：升级；2：勋章}
 * @param listener 弹框全部关闭监听
 */
fun Activity.upgradeAndMedalDialog(list: ArrayList<UpgradeAndMedalBean>, listener: DialogManager.AllDialogDismissListener) {
    // The all-dismissed listener is registered before any dialog is queued.
    DialogManager.setAllDialogDismissListener(listener)
    list.forEach {
        if (it.type == 1) {
            //升级弹框
            DialogManager.put(UpgradeDialog(this, it.levelTipDataDTO))
        }

        if (it.type == 2) {
            //勋章
            DialogManager.put(MedalDialog(this, it.medalTipDataDTO))
        }
    }
}


/**
 * Returns true when the display's long side is at least 1.97 times its short side. The first call
 * computes the answer, and later calls return the cached value, even when given another context.
 */
fun isAllScreenDevice(context: Context): Boolean {
    if (mHasCheckAllScreen) {
        return mIsAllScreenDevice
    }
    // The checked flag is set before measuring, so the measurement runs only once.
    mHasCheckAllScreen = true
    mIsAllScreenDevice = false
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val point = Point()
    // getRealSize reports the full physical display size in pixels.
    display.getRealSize(point)
    val width = point.x
    val height = point.y
    // The long side is divided by the short side in either orientation: 1080x2340 gives about
    // 2.17, so true; 1080x1920 gives about 1.78, so false.
    if (width < height) {
        if (height.toFloat() / width.toFloat() >= 1.97f) {
            mIsAllScreenDevice = true
        }
    } else {
        if (width.toFloat() / height.toFloat() >= 1.97f) {
            mIsAllScreenDevice = true
        }
    }
    return mIsAllScreenDevice
}

/**
 * Cache flags for isAllScreenDevice. They are set on the first call and never reset.
 */
private var mHasCheckAllScreen = false
private var mIsAllScreenDevice = false

/** Receiver form of [changeAlpha]. */
@JvmName("changeAlphaOf")
fun Int.changeAlpha(fraction: Float): Int = changeAlpha(this, fraction)

/**
 * 返回指定颜色与对应的透明度
 */
fun changeAlpha(origColor: Int, fraction: Float): Int {
    // Only the alpha channel is scaled and RGB is kept: an opaque color with fraction 0.5 gets
    // alpha 127, because 255 × 0.5 = 127.5 is truncated by toInt.
    val red = Color.red(origColor)
    val green = Color.green(origColor)
    val blue = Color.blue(origColor)
    val curAlpha = Color.alpha(origColor) * fraction
    return Color.argb(curAlpha.toInt(), red, green, blue)
}

/**
 * 格式化时间长度 毫秒
 *
 * @param isHours 是否展示小时,默认不展示
 */
fun Long.formattedTime(isHours:Boolean = false): String {
    val result: String
    if (isHours){
        // Values of zero or less, and values of a full day (86,400,000 ms) or more, collapse to
        // zeros, so the hour field never goes past 23.
        if (this <= 0 || this >= 24 * 60 * 60 * 1000) {
            return "00:00:00"
        }
    }else{
        if (this <= 0 || this >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
    }

    // Milliseconds are truncated to whole seconds: 3,725,400 ms becomes 3725 s, which is 1 h, 2
    // min and 5 s.
    val totalSeconds = this / 1000
    val seconds = (totalSeconds % 60).toInt()
    val minutes = (totalSeconds / 60 % 60).toInt()
    val hours = (totalSeconds / 3600).toInt()
    val stringBuilder = StringBuilder()
    // A new Formatter writes into its own builder on each call and uses the default locale.
    val mFormatter = Formatter(stringBuilder, Locale.getDefault())
    // Hours are shown when nonzero or when isHours is set. The example above gives 01:02:05, while
    // 65,000 ms gives 01:05 by default and 00:01:05 with isHours.
    result = if (hours > 0 || isHours) {
        mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }
    return result
}

/**
 * 当前Activity是否处于栈顶
 */
fun Class<*>.isActivityTop(context: Context): Boolean {
    // Compares the receiver class's name with the top activity of the first task that
    // getRunningTasks(1) returns.
    val className = this.name
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val list = activityManager.getRunningTasks(1)
    // A null or empty task list returns false.
    return if (list != null && list.isNotEmpty()) {
        val cName: String = list[0].topActivity!!.className
        className == cName
    } else {
        false
    }
}

/**
 * 自定义土司提示
 * isCancel为true 必须传layoutId
 */
fun Any.toast(
    status: ToastStatus? = ToastStatus.NONE,
    isLong: Boolean = false,
    gravity: Int = Gravity.CENTER,
    xOffset: Int = 0,
    yOffset: Int = 0,
    layoutId: Int = 0,
    isCancel: Boolean = false) {

    // Known statuses pick a built-in layout. NONE, null or any other status falls back to
    // layoutId, which is 0 unless the caller passes one.
    val layout = when(status){
        ToastStatus.SUCCESS -> R.layout.base_toast_success
        ToastStatus.AI_PLAN_UPGRADE -> R.layout.base_ai_plan_upgrade
        ToastStatus.HEART_RATE -> R.layout.base_toast_heart_rate
        else -> layoutId
    }
    vbToast(isLong,gravity, xOffset, yOffset,layout, isCancel)
}

/**
 * Shows a dialog with no title, a transparent background and no dim, playing the animated asset
 * base_200_drink.apng, and closes it again after two seconds.
 */
fun showImageDialog(context: Context) {
    val dialog = Dialog(context)
    // 设置Dialog没有标题
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // 加载布局
    dialog.setContentView(R.layout.base_ai_loading)

    // 获取Window对象，用于设置背景透明等属性
    val window: Window? = dialog.window
    if (window != null) {
        // 设置Dialog背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim amount of 0 keeps the screen behind the dialog at full brightness.
        window.setDimAmount(0f)
        // 设置Dialog的宽度和高度为包裹内容
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // The base_ai_loading layout must contain an ImageView with id mIv, which receives the APNG
    // drawable loaded from assets.
    dialog.findViewById<ImageView>(R.id.mIv).setImageDrawable(APNGDrawable.fromAsset(context, "base_200_drink.apng"))

    // 显示弹框
    dialog.show()

    // 设置2秒后自动关闭弹框
    Handler(Looper.getMainLooper()).postDelayed({
        // The delayed dismiss is posted to the main looper's Handler, which holds the dialog until
        // it runs.
        dialog.dismiss()
    }, 2000)
}
@JvmOverloads
fun toast(msg:String, status: ToastStatus = ToastStatus.NONE) {
    // Calls the Any.toast extension with msg as the receiver: short, centered, with no offset and
    // no custom layout.
    msg.toast(status,false,Gravity.CENTER,0,0,0,false)
}

fun toastLong(msg:String) {
    // Same as toast but long, always with the NONE status.
    msg.toast(ToastStatus.NONE,true,Gravity.CENTER,0,0,0,false)
}

fun toastHeartRate(msg:String){
    // Long toast using the heart-rate layout.
    msg.toast(ToastStatus.HEART_RATE,true,Gravity.CENTER,0,0,0,false)
}

/**
 * 开始运动
 * @param dialog 未连接设备时显示的对话框
 * @param deviceType 设备类型
 * @param name 设备名称
 * @param sportType 运动类型
 * @param isHome 是否是从首页发起
 */
fun Context.startSport(dialog: HintDialog, deviceType: String, name: String, sportType: Int,isHome: Boolean = false) {
    // Returns without doing anything unless the receiver passes the FragmentActivity-or-Fragment
    // check.
    if (!(this is FragmentActivity || this is Fragment)) {
        return
    }
    //权限处理
    val permission = checkPermission(PermissionUtils.getPermissionsDevice())

    // True means at least one device permission is missing, so the dialog and request come first,
    // and startSport runs again from the top only after a grant.
    if (permission) {
        // The permissions are requested only when the dialog callback reports 1. Any other value
        // ends the flow.
        PermissionUtils.permissionsDialog(this, "我们需要获取您的地理位置信息与附近设备权限，以便发现附近设备并进行连接。") { num ->
            if (num == 1) {
                PermissionUtils.requestPermissions(this, PermissionUtils.getPermissionsDevice(), true,
                    "我们需要获取您的地理位置信息与附近设备权限，以便发现附近设备并进行连接。", "去开启", "取消") { isGranted, _, _ ->
                    if (isGranted) {
                        startSport(dialog, deviceType, name, sportType, isHome)
                    }
                }
            }
        }
    } else {
        // An empty type and the codes "100" and "41" go straight to the search-and-select screen
        // without a connection check.
        if (deviceType.isEmpty() || deviceType == "100" || deviceType == "41") {
            RouterConstant.RouterDeviceSearchSelectActivity().go(this, deviceType, true,isHome)
        } else {
            // 设备连接
            if (BluetoothManager.isConnect(deviceType)) {
                // With a connected device, only sportType 1 opens the training screen; other sport
                // types do nothing here.
                if (sportType == 1){
                    RouterConstant.RouterDeviceTrainActivity().go(this,deviceType)
                }
            } else {
                // Not connected: the given HintDialog is relabelled with the device name and
                // shown. For types 1, 5 or 6 (isThreeDevice) with sportType 3, a second content
                // line is added.
                dialog.setButtonText("暂不连接", "连接$name")
                dialog.setTitle("请连接${name}")
                if (deviceType.isThreeDevice() && sportType == 3) {
                    dialog.setContent("仅支持${name}设备\n若不连接设备，则无法参与实景挑战")
                }else{
                    dialog.setContent("仅支持${name}设备")
                }
                dialog.show()
            }
        }
    }
}

/**
 * Same flow as startSport, except that a connected device with sportType 1 runs callBack instead
 * of opening training. The retry after a permission grant passes callBack on.
 */
fun Context.startSportNew(dialog: HintDialog, deviceType: String, name: String, sportType: Int,isHome: Boolean = false, callBack: (() -> Unit)? = null) {
    if (!(this is FragmentActivity || this is Fragment)) {
        return
    }
    //权限处理
    val permission = checkPermission(PermissionUtils.getPermissionsDevice())

    if (permission) {
        PermissionUtils.permissionsDialog(this, "我们需要获取您的地理位置信息与附近设备权限，以便发现附近设备并进行连接。") { num ->
            if (num == 1) {
                PermissionUtils.requestPermissions(this, PermissionUtils.getPermissionsDevice(), true,
                    "我们需要获取您的地理位置信息与附近设备权限，以便发现附近设备并进行连接。", "去开启", "取消") { isGranted, _, _ ->
                    if (isGranted) {
                        startSportNew(dialog, deviceType, name, sportType, isHome, callBack)
                    }
                }
            }
        }
    } else {
        if (deviceType.isEmpty() || deviceType == "100" || deviceType == "41") {
            RouterConstant.RouterDeviceSearchSelectActivity().go(this, deviceType, true,isHome)
        } else {
            // 设备连接
            if (BluetoothManager.isConnect(deviceType)) {
                if (sportType == 1){
                    callBack?.invoke()
                }
            } else {
                dialog.setButtonText("暂不连接", "连接$name")
                dialog.setTitle("请连接${name}")
                if (deviceType.isThreeDevice() && sportType == 3) {
                    dialog.setContent("仅支持${name}设备\n若不连接设备，则无法参与实景挑战")
                }else{
                    dialog.setContent("仅支持${name}设备")
                }
                dialog.show()
            }
        }
    }
}

/**
 * 连接设备
 * @param mac 设备 mac
 * @param productId 设备 productId
 * @param bluetoothName 设备蓝牙名称
 * @param communicationType 通信类型
 * @param communicationProtocol 通信协议
 * @param showLoading 开始连接前回调
 */
fun Context.connectAndContinue(mac: String?, productId: String, bluetoothName: String, communicationType: Int, communicationProtocol: Int, showLoading: (() -> Unit)? = null) {
    // Bluetooth being off, or an empty bluetoothName, stops the flow with a toast before any
    // permission work.
    if (BluetoothManager.isBluetoothClosed()) {
        "蓝牙未开启".vbToast()
        return
    }
    if (bluetoothName.isEmpty()) {
        "设备信息异常".vbToast()
        return
    }
    //权限处理
    val permission = checkPermission(PermissionUtils.getPermissionsDevice())
    if (permission) {
        PermissionUtils.permissionsDialog(this, "我们需要获取您的地理位置信息与附近设备权限，以便发现附近设备并进行连接。") { num ->
            if (num == 1) {
                PermissionUtils.requestPermissions(this, PermissionUtils.getPermissionsDevice(), true,
                    "我们需要获取您的地理位置信息与附近设备权限，以便发现附近设备并进行连接。", "去开启", "取消") { isGranted, _, _ ->
                    if (isGranted) {
                        // showLoading runs right before connect, both after a grant in this branch
                        // and in the already-granted branch below.
                        showLoading?.invoke()
                        BluetoothManager.connect("", productId, bluetoothName, true, communicationType, communicationProtocol)
                    }
                }
            }
        }
    } else {
        showLoading?.invoke()
        //已获得权限
        BluetoothManager.connect("", productId, bluetoothName, true, communicationType, communicationProtocol)
    }
}


/**
 * 自动连线
 * @param deviceType 设备类型
 * @param isHome 是否是从首页发起
 * @param isCheckJump 是否判断页面跳转
 */
fun Activity.goConnect(deviceType: String = "",isHome: Boolean = false,isCheckJump:Boolean = false,onSuccess:((String,Boolean)->Unit)? = null) {
    //如果蓝牙没打开直接弹框并跳转
    if(BluetoothManager.isBluetoothClosed()){
       // With Bluetooth off, the user is only sent to turn it on. This call does not continue
       // afterwards.
       openBluetooth()
        return
    }

    // With no device type, the general device search screen opens, with isHome passed as
    // fragmentKey.
    if (deviceType.isEmpty()){
        RouterConstant.RouterDeviceSearchActivity().go(this, fragmentKey = isHome)
        return
    }

    // Loads the device list for this type. The first callback, and an empty list in the second,
    // both route to the search-and-select screen.
    CommonApp.mCommonViewModel.getDeviceList("1", deviceType, {
        //进入设备列表 直接处理设备列表 进入未连接设备
        RouterConstant.RouterDeviceSearchSelectActivity().go(this,deviceType,true, isHome)
    }, {
        // Exactly one saved device is connected directly. More than one opens the sport device
        // list so the user can choose.
        if (it.records.isEmpty()) {
            //进入设备列表 直接处理设备列表 进入未连接设备
            RouterConstant.RouterDeviceSearchSelectActivity().go(this,deviceType,true, isHome)
        }else if (it.records.size == 1){
            //直接连线 再处理页面跳转
            if (isCheckJump) {
                // onSuccess runs before the connect call, so it reports the chosen device rather
                // than a finished connection. With isCheckJump, its flag is true for non-IoT
                // devices, and BluetoothConnectJumpTo.jump handles connecting and navigation.
                onSuccess?.invoke(it.records[0].bluetoothName,!BluetoothManagerUtils.isIotDevice(it.records[0].communicationType))
                BluetoothConnectJumpTo.jump(this
                    , it.records[0].mac, it.records[0].productId, it.records[0].bluetoothName
                    , communicationType = it.records[0].communicationType)
            }else{
                // Without isCheckJump, onSuccess always gets true, and only
                // BluetoothConnectJumpTo.goConnect is called.
                onSuccess?.invoke(it.records[0].bluetoothName,true)
                BluetoothConnectJumpTo.goConnect(it.records[0].mac, it.records[0].productId
                    , it.records[0].bluetoothName, communicationType = it.records[0].communicationType)
            }
        }else{
            //先处理设备列表 进入未连接设备
            RouterConstant.RouterDeviceSportListActivity().go(this,deviceType,true, isHome)
        }
    })

}

fun Activity.openBluetooth(){
    // From API 33 the platform no longer lets apps turn Bluetooth on themselves, so the user gets
    // a toast and is sent to Bluetooth settings; older versions call
    // BluetoothManager.openBluetooth.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        "请先打开蓝牙".toast()
        goToAppBlueSetting()
    } else {
        BluetoothManager.openBluetooth()
    }
}

/**
 * 精度处理
 */
fun Float.formatDecimal(newScale: Int = 2, mode: RoundingMode = RoundingMode.UP): Float {
    // BigDecimal built from the float's decimal string keeps its shortest decimal form before rounding.
    // The default mode rounds away from zero.
    val bigDecimal = BigDecimal(this.toString())
    // Example with the defaults: 1.231f becomes 1.24 and -1.231f becomes -1.24. The result is
    // converted back to Float, so very long scales can lose digits.
    return bigDecimal.setScale(newScale, mode).toFloat()
}

fun ImageView.setDeviceIcon(equipmentId: String, color: String = "") {
    // Sets the icon for the type, then tints it through vbSetColor only when a non-empty color
    // string is given.
    setImageResource(getDeviceIcon(equipmentId))
    if (color.isNotEmpty()) {
        vbSetColor(color)
    }
}

/**
 * Codes 6, 5 and 2 get their own prefix. Every other code, unknown ones included, gets the cycling
 * prefix.
 */
fun getDeviceMeritTip(equipmentId: String): String {
    return when (equipmentId) {
        "6" -> "踏行燃力值："
        "5" -> "划行燃力值："
        "2" -> "跑步燃力值："
        else -> "骑行燃力值："
    }
}

/**
 * Codes 6, 5 and 2 get their own names. Every other code falls back to the spin-bike name.
 */
fun getDeviceTypeName(equipmentId: String): String {
    return when (equipmentId) {
        "6" -> "椭圆机"
        "5" -> "划船机"
        "2" -> "跑步机"
        else -> "动感单车"
    }
}

/**
 * 设备底图
 */
fun getDeviceIcon(equipmentId: String): Int {
    // Matches exact strings, so "01" does not match "1". Unknown codes fall back to the unarmed
    // icon.
    return when (equipmentId) {
        "HRS_BROADCAST" -> R.mipmap.base_icon_heart_device
        //动感单车
        "1" -> R.mipmap.base_icon_device_bicycle
        //跑步
        "2" -> R.mipmap.base_icon_device_treadmill
        //划船
        "5" -> R.mipmap.base_icon_device_row
        //椭圆机
        "6" -> R.mipmap.base_icon_device_technogym
        //台阶
        "7" -> R.mipmap.base_stair_climber
        //踏步机Pro
        "8" -> R.mipmap.base_icon_stair_masters
        //跳绳
        "10" -> R.mipmap.base_icon_device_skipping
        //爬绳
        "11" -> R.mipmap.base_icon_device_power
        //壶铃
        "12" -> R.mipmap.base_icon_device_kettle
        //呼啦圈
        "21" -> R.mipmap.base_icon_device_hula_hoop
        //撑腿箍
        "27" -> R.mipmap.base_icon_device_phyllisrods
        else -> R.mipmap.base_icon_device_unarmed
    }
}

fun Any.formatKcal(): String {
    // Parses the receiver's toString as a double and truncates to one decimal using the default
    // locale's separator: 12.39 gives "12.3" and 5 gives "5.0". Text that does not parse throws
    // NumberFormatException.
    val decimalFormat = DecimalFormat("0.0")
    decimalFormat.roundingMode = RoundingMode.DOWN
    return decimalFormat.format(this.toString().toDouble())
}

fun Any.formatDistance(): String {
    // Same as formatDistanceDecimalPlaces with two decimals.
    return formatDistanceDecimalPlaces()
}
/**
 * 距离算法
 *
 * @param decimalPlaces 小数点几位，默认2位
 * @return 格式化后的距离字符串
 */
fun Any.formatDistanceDecimalPlaces(decimalPlaces: Int = 2): String {
    // decimalPlaces 2 builds the pattern "0.00", and 3 builds "0.000".
    val pattern = "0." + "0".repeat(decimalPlaces)
    val decimalFormat = DecimalFormat(pattern)
    decimalFormat.roundingMode = RoundingMode.DOWN
    return try {
        // The value is divided by 1000 and truncated, not rounded: 1234 gives "1.23" and 999 gives
        // "0.99".
        val distance = this.toString().toDouble() / 1000
        decimalFormat.format(distance)
    } catch (e: NumberFormatException) {
        // Input that does not parse is returned as its own string instead of throwing.
        this.toString()
    }
}

fun Context.getTypeface(fontType: Int): Typeface {
    // fontType 3 loads douyu22.ttf and every other value loads BeBas.ttf. Each call creates a new
    // Typeface from assets.
    return when(fontType){
        3 -> {
            Typeface.createFromAsset(assets, "fonts/douyu22.ttf")
        }
        else -> {
            Typeface.createFromAsset(assets, "fonts/BeBas.ttf")
        }
    }
}

/**
 * 会员标签
 */
fun TextView.formatVipCourseLabel(vipType: Int, isCorners: Boolean = false,freeType: Int = 0,from:String? = null) {
    // The free label wins over vipType: freeType 1 always shows it, with the longer text only when
    // from is "detail".
    if (freeType == 1){
        if (from == "detail") {
            text = "限时免费"
        } else {
            text = "限免"
        }
        setTextColor(Color.parseColor("#ffffff"))
        setBackgroundResource(R.drawable.base_shaper_member_label_free)
        vbTextBold(true)
        vbVisible()
        return
    }

    // vipType 0 hides the label. Any non-zero value makes it visible and bold before the type is
    // checked.
    if (vipType == 0) {
        vbGone()
        return
    } else {
        vbVisible()
        vbTextBold(true)
    }

    // Only 10 and 30 set text, color and background. Any other non-zero value leaves the view's
    // existing text and background, now visible.
    when (vipType) {
        10 -> {
            text = "VIP专享"
            setTextColor(Color.parseColor("#644821"))
            setBackgroundResource(if(isCorners) R.drawable.base_shaper_member_label_vip_corners else R.drawable.base_shaper_member_label_vip)
        }

        30 -> {
            text = "绝影尊享"
            setTextColor(Color.parseColor("#FCECE1"))
            setBackgroundResource(if(isCorners) R.drawable.base_shaper_member_label_jy_corners else R.drawable.base_shaper_member_label_jy)
        }
    }
}

/**
 * 会员钻石
 */
fun Int.formatVipDiamond(): Int {
    // 30 maps to its own diamond. 10 and every other value share the VIP diamond.
    return when (this) {
        10 -> R.mipmap.base_icon_vip_diamond_vip
        30 -> R.mipmap.base_icon_vip_diamond_jy
        else -> R.mipmap.base_icon_vip_diamond_vip
    }
}

/**
 * 会员标签
 */
fun Int.formatVipDiamondLabel(isCheckMember:Boolean = false): Int {
    // With isCheckMember, a non-member gets the not-VIP label whatever the receiver is. Otherwise
    // unknown types return 0, which is not a valid resource id.
    if (isCheckMember && CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0) {
        return R.mipmap.base_icon_barrage_label_not_vip
    }

    return when (this) {
        10 -> R.mipmap.base_icon_barrage_label_vip
        30 -> R.mipmap.base_icon_barrage_label_jy
        else -> 0
    }
}

/**
 * 会员标签
 */
fun Int.formatVipTitle(isCheckMember:Boolean = false): String {
    // With isCheckMember, non-members get an empty title, and unknown types also get an empty
    // string.
    if (isCheckMember && CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0) {
        return ""
    }

    return when (this) {
        10 -> "趣练VIP"
        30 -> "绝影VIP"
        else -> ""
    }
}

/**
 * 会员标签
 */
fun Int.formatVipNewTitle(isCheckMember: Boolean = false): String {
    // Same member gating and fallback as formatVipTitle, using the membership names.
    if (isCheckMember && CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0) {
        return ""
    }

    return when (this) {
        10 -> "趣练会员"
        30 -> "绝影会员"
        else -> ""
    }
}

/**
 * 仅会员是否满足
 */
fun Int.vipPass(): Boolean {
    // Level 0 needs no membership. Otherwise the user must be a member whose vipType is at least
    // the receiver: a level-10 item passes for vipType 30, but a level-30 item fails for vipType
    // 10.
    val isFree = this == 0
    return if (isFree) {
        true
    }else{
        CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1 && CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType >= this
    }
}

/**
 * True only for the exact codes "1", "2", "5" and "6".
 */
fun String.isFourDevice(): Boolean{
    return this == "1"
            || this == "2"
            || this == "5"
            || this == "6"
}

/**
 * Same set without "2". startSport uses it to decide whether the dialog adds its second content
 * line.
 */
fun String.isThreeDevice(): Boolean{
    return this == "1"
            || this == "5"
            || this == "6"
}

/**
 * 格式化宽度尺寸
 */
fun Int.formatPadWidth(context:Context): Int{
    // Tablets scale against half the screen width, phones against the full width. The base is
    // divided by 375 before multiplying: 16 with a base of 750 becomes 32.
    val width = if (context.isTablet()) CommonApp.screenWidth / 2 else CommonApp.screenWidth
    return (this * (width / 375)).toInt()
}

/**
 * 格式化高度尺寸
 */
fun Int.formatPadHeight(context:Context): Int{
    // Tablets use the screen width as the height base and phones use the screen height. The base
    // is divided by 812 before multiplying: 20 with a base of 1624 becomes 40.
    val height = if (context.isTablet()) CommonApp.screenWidth else CommonApp.screenHeight
    return (this * (height / 812)).toInt()
}

@SuppressLint("ResourceType")
fun Context.isTablet(): Boolean {
    // A model listed here counts as a tablet without any measuring.
    val list = arrayOf("22081283C")
    if (list.contains(Build.MODEL)) return true

    try {
        // Any one of three signals makes a tablet: a large or bigger screen-size class, a physical
        // diagonal of at least 7 inches, or no phone radio.
        val isLargeScreen = resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        val wm :WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = wm.defaultDisplay
        val mDisplayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(mDisplayMetrics)
        // Inches come from pixels over dpi on each axis: 1200/240 = 5 and 1920/240 = 8, so the
        // diagonal is sqrt(25 + 64), about 9.4, which counts as a tablet.
        val screenDiagonal = sqrt((mDisplayMetrics.widthPixels / mDisplayMetrics.xdpi).toDouble().pow(2.0) + (mDisplayMetrics.heightPixels / mDisplayMetrics.ydpi).toDouble().pow(2.0))
        val isTablet = screenDiagonal >= 7.0
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // PHONE_TYPE_NONE means the device has no telephony radio.
        val isMiniTablet = telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE
        return isLargeScreen || isTablet || isMiniTablet
    } catch (e: Exception) {
        "判断平板是出现异常,设置为不是平板".log()
         // Any exception while measuring is logged and treated as not a tablet.
         return false
    }
}

/**
 * Check if the app is currently in magic window or not.
 */
fun Context.inMagicWindow(): Boolean {
    // Searches the text form of the current Configuration for four marker strings. A configuration
    // text that contains none of them reports false.
    val config = resources.configuration.toString()
    return config.contains("hwMultiwindow-magic") || config.contains("miui-magic-windows") || config.contains("hw-magic-windows") || config.contains("zui-magic-windows")
}

/**
 * 仅针对设备卡片单独处理的尺寸
 */
fun View.formatDeviceLayoutParams(w: Int = -1,h:Int = -2){

    // A width of -1 maps to MATCH_PARENT, and other widths are dp converted to pixels and then
    // scaled by formatPadWidth. The view must already have layoutParams; the same object is
    // changed and assigned back, which asks the view to lay out again.
    layoutParams = layoutParams.apply {
        width = if (w == -1) ViewGroup.LayoutParams.MATCH_PARENT.toInt() else w.vbDp2px2Int().formatPadWidth(context)
        // The height default of -2 maps to WRAP_CONTENT. Other values are dp, converted and
        // scaled.
        height = if (h == -2) ViewGroup.LayoutParams.WRAP_CONTENT.toInt() else h.vbDp2px2Int().formatPadHeight(context)
    }
}

/**
 * 将 yyyy-MM-dd HH:mm:ss 格式的时间转化为 yyyy.MM.dd
 */
fun String.toDateOnly(): String {

    // Input must match yyyy-MM-dd HH:mm:ss exactly, or LocalDateTime.parse throws
    // DateTimeParseException.
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    val outputFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")
    return LocalDateTime.parse(this, inputFormatter).format(outputFormatter)
}

/**
 * 昵称拼接 ...
 */
fun String.nameSplit(index:Int): String {
    // Cuts the signed-in user's nickname from CommonApp to index characters and appends "...":
    // with index 4, a six-character name keeps four characters. Names no longer than index come
    // back unchanged.
    val nickName = CommonApp.instance.userInfoBean.userBasicDataDTO.nickname
    var name = nickName
    if (nickName.length > index) {
        val substring = nickName.substring(0, index)
        name = "$substring..."
    }
    return name
}

/**
 * 获取日志压缩包路径
 */
fun Context.getLogZipFilePath(onSuccess:(path:String)->Unit) {
    // Zipping runs in a coroutine on the Main dispatcher. Any exception is caught and yields an
    // empty string instead of a path, so onSuccess always runs.
    CoroutineScope(Dispatchers.Main).launch {
        val result = runCatching {
            ZipUtils.zip(this@getLogZipFilePath)
        }.getOrDefault("")
        onSuccess.invoke(result)
    }
}

/**
 * 检测蓝牙功能与权限以进行连接
 */
fun Context.checkConnect(onSuccess:()->Unit, onError: (()->Unit)? = null) {
    //如果蓝牙没打开直接提示
    if(BluetoothManager.isBluetoothClosed()){
        "请开启蓝牙".toast()
        // With Bluetooth off, the user gets a toast and onError runs; onSuccess never runs in that
        // case.
        onError?.invoke()
        return
    }

    // When a device permission is missing, DialogManageUtils.showBlueLocation decides: its first
    // boolean chooses between onSuccess and onError.
    if (checkPermission(PermissionUtils.getPermissionsDevice())) {
        //蓝牙与地理位置权限弹框
        DialogManageUtils.showBlueLocation(this){ blueAndLocationPermissions,_,_->
            if (blueAndLocationPermissions) {
                onSuccess.invoke()
            }else{
                onError?.invoke()
            }
        }
    } else {
        //已获得权限
        onSuccess.invoke()
    }
}

/**
 * 展示高亮显示
 * 显示引导蒙版，并控制其显示/隐藏。
 *
 * @param view 目标视图，引导蒙版将高亮此视图。如果为 null，则不显示引导蒙版。
 * @param component 引导蒙版组件，用于自定义引导蒙版的样式和行为。
 * @param onShow 可选的回调函数，当引导蒙版显示时执行。
 * @param onDismiss 可选的回调函数，当引导蒙版隐藏时执行。
 * @param cornersRadius  默认 0  圆角
 * @param paddingTop     默认 0dp  顶部间距
 * @param paddingBottom  默认 0dp  底部间距
 * @param paddingLeft    默认 0dp  左边间距
 * @param paddingRight   默认 0dp  右边间距
 *
 */
fun Activity.showGuide(
    view: View?,
    component: Component,
    onShow: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    cornersRadius: Int = 0,
    paddingTop: Int = 0,
    paddingBottom: Int = 0,
    paddingLeft: Int = 0,
    paddingRight: Int = 0
) {
    // A null view does nothing. Otherwise the guide is built and shown 300 ms later, through the
    // view's own postDelayed.
    view?.postDelayed({

        // guide is declared before the builder so the dismiss listener can refer to it. It is
        // assigned before show, so onDismiss can close it.
        var guide: Guide? = null
        val guideBuilder = GuideBuilder().apply {
            setTargetView(view)
            setAlpha(190)
            // Corner radius and padding arguments are in dp and are converted to pixels here.
            setHighTargetCorner(cornersRadius.vbDp2px2Int())//视图的圆角弧度
            setHighTargetPaddingBottom(paddingBottom.vbDp2px2Int())//内边距
            setHighTargetPaddingTop(paddingTop.vbDp2px2Int())//内边距
            setHighTargetPaddingLeft(paddingLeft.vbDp2px2Int())//内边距
            setHighTargetPaddingRight(paddingRight.vbDp2px2Int())//内边距
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    onShow?.invoke()
                }

                override fun onDismiss() {
                    onDismiss?.invoke()
                    guide?.dismiss()
                }
            })
            addComponent(component)
        }
        guide = guideBuilder.createGuide()
        guide?.show(this)

    }, 300L)
}

fun TextView.vbSetIconFont(iconKey: String) {
    // Loads iconfont.ttf from assets on every call, then parses iconKey as HTML so that character
    // references in it become glyphs of that font.
    this.typeface = Typeface.createFromAsset(context.assets, "iconfont.ttf")
    // API 24 and later pass the legacy mode flag; older versions use the single-argument fromHtml.
    text = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(iconKey, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(iconKey)
}

/**
 * 获取RecyclerView中指定位置的视图
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.getPositionView(position: Int, viewId: Int): T? {
    // -1 returns null, and so does any position with no bound holder, such as one scrolled off
    // screen. The cast to T is unchecked, so a wrong T fails only where the result is used.
    if (position == -1) return null
    val holder = this.findViewHolderForAdapterPosition(position)
    return holder?.itemView?.findViewById<View>(viewId) as T?
}

// 扩展函数（只接受字符串）
fun TextView.animateNumber(
    from: String,
    to: String,
    duration: Long = 800L,
    format: ((Double) -> String)? = null,  // 格式化回调，null 表示使用默认格式化
    onAnimatorEnd: (() -> Unit)? = null
) {
    // -------- 工具：获取小数位数 --------
    fun String.decimalPlaces(): Int =
        indexOf('.').let {
            // Counts the characters after the first dot: "12.50" gives 2 and "7" gives 0.
            if (it >= 0) length - it - 1 else 0
        }

    val start = from.toDoubleOrNull()
    val end = to.toDoubleOrNull()

    // Values that do not parse, or equal values, just show to without animating.
    if (start == null || end == null || start == end) {
        text = to
        return
    }

    // ---------- 确定展示小数位 ----------
    val places = maxOf(from.decimalPlaces(), to.decimalPlaces())
    // Values are animated as integers scaled by 10 to the power of places: "1.5" to "3.25" uses
    // places 2 and scale 100, so it runs from 150 to 325.
    val scale = 10.0.pow(places).toInt()

    // ---------- 动画 ----------
    val animator =  ValueAnimator.ofInt((start * scale).toInt(), (end * scale).toInt()).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Each frame divides back by scale and formats with places decimals, for example
                // 2.40, unless a format callback is given.
                val value = (it.animatedValue as Int) / scale.toDouble()

                text = if (format != null) {
                    // 使用自定义格式化
                    format(value)
                } else {
                    // 使用默认格式化
                    "%.${places}f".format(value)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also runs after cancel, so the exact to string is shown in
                    // that case too.
                    text = to       // 动画结束强制定格
                    onAnimatorEnd?.invoke()
                }
            })

        }
    animator.start()
}

fun String.colorAlpha(opacity: Int): String {
    // Delegates to ColorOpacityUtil. The four colorAlpha helpers differ only in receiver type
    // (String or Int) and in returning a string or an Int color.
    return ColorOpacityUtil.applyOpacity(this, opacity)
}

fun Int.colorAlpha(opacity: Int): String {
    return ColorOpacityUtil.applyOpacity(this, opacity)
}

fun String.colorAlphaToInt(opacity: Int): Int {
    return ColorOpacityUtil.applyOpacityToInt(this, opacity)
}

fun Int.colorAlphaToInt(opacity: Int): Int {
    return ColorOpacityUtil.applyOpacityToInt(this, opacity)
}
