/*
 * Collects standalone Android helpers: unit conversions, package and screen queries, toasts,
 * activity navigation, context unwrapping, layout inflation, fastjson shortcuts, decimal rounding
 * and random numbers. Many default to the application context from VBApplication, so they can be
 * called without a Context at hand. The toast helper keeps the last Toast it showed so that a
 * later call can cancel it.
 */
package com.v.base.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.v.base.VBApplication
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.random.Random

/**
 * dp 转 px
 */
fun Number.vbDp2px2Int(context: Context = VBApplication.application): Int {
    // Truncates rather than rounds: 1.5 dp at density 2.75 gives 4.125 px and returns 4.
    return vbDp2px2Float(context).toInt()
}

fun Number.vbDp2px2Float(context: Context = VBApplication.application): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics
    )
}

/**
 * px 转 dp
 */
fun Number.vbPx2dp2Int(context: Context = VBApplication.application): Int {
    // Adds 0.5 before truncating, which rounds to the nearest dp: 100 px at density 3 is 33.33,
    // plus 0.5 is 33.83, giving 33.
    return (toFloat() / context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * sp 转 px
 */
fun Number.vbSp2px2Float(context: Context = VBApplication.application): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, toFloat(), context.resources.displayMetrics
    )
}

/**
 * 版本号
 */
@Suppress("DEPRECATION")
fun Context.vbGetAppVersionCode(packageName: String = this.packageName): Int {
    return try {
        val info = packageManager.getPackageInfo(packageName, 0)
        // From API 28 the long version code is narrowed to Int, which keeps only its low 32 bits.
        // An unknown package returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}

/**
 * 版本名
 */
fun Context.vbGetAppVersionName(packageName: String = this.packageName): String {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

fun Context.vbGetScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("vbGetScreenWidthOf")
fun vbGetScreenWidth(context: Context): Int = context.vbGetScreenWidth()

fun Context.vbGetScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * 状态栏高度
 */
fun vbGetStatusBarHeight(context: Context): Int {
    // Looks the platform dimension up by name. An id of 0 means the system has no such resource,
    // and the height is then reported as 0.
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun Context.vbGetColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.vbGetString(@StringRes id: Int): String = getString(id)

/**
 * Last toast shown by vbToast. It is read and written only inside the main-thread runnable, so
 * isCancel can dismiss it.
 */
private var lastToast: Toast? = null

/**
 * 以 toString() 的内容弹出 toast；layoutId 不为 0 时使用该布局（文字写入其中第一个 TextView）；
 * isCancel 为 true 时先取消上一个
 */
fun Any.vbToast(
    isLong: Boolean = false,
    gravity: Int = android.view.Gravity.CENTER,
    xOffset: Int = 0,
    yOffset: Int = 0,
    layoutId: Int = 0,
    isCancel: Boolean = false
) {
    val text = toString()
    if (text.isEmpty()) return
    // Building and showing the toast happens on the main thread. Called from there, it runs at
    // once; otherwise it is posted to the main looper.
    val show = Runnable {
        val context = VBApplication.application
        if (isCancel) lastToast?.cancel()
        val duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val toast = if (layoutId != 0) {
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            // The text goes into the first TextView found depth-first in child order. A layout
            // without a TextView is shown unchanged.
            view.vbFirstTextView()?.text = text
            @Suppress("DEPRECATION")
            Toast(context).apply {
                this.view = view
                this.duration = duration
            }
        } else {
            Toast.makeText(context, text, duration)
        }
        toast.setGravity(gravity, xOffset, yOffset)
        lastToast = toast
        toast.show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}

private fun View.vbFirstTextView(): TextView? {
    if (this is TextView) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).vbFirstTextView()?.let { return it }
        }
    }
    return null
}

/**
 * 跳转页面；requestCode 不为空且当前为 Activity 时使用 startActivityForResult
 */
@Suppress("DEPRECATION")
fun Context.goActivity(clazz: Class<*>, bundle: Bundle? = null, requestCode: Int? = null) {
    val intent = Intent(this, clazz)
    bundle?.let { intent.putExtras(it) }
    // Starting an activity from a context that is not an Activity needs a new task, so such
    // contexts get FLAG_ACTIVITY_NEW_TASK. For them, requestCode is ignored and a plain start is
    // used.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (requestCode != null && this is Activity) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}

/**
 * 从 Fragment 跳转页面；requestCode 不为空时结果回到该 Fragment 的 onActivityResult
 */
@Suppress("DEPRECATION")
fun goActivity(fragment: androidx.fragment.app.Fragment, clazz: Class<*>, bundle: Bundle? = null, requestCode: Int? = null) {
    val intent = Intent(fragment.requireContext(), clazz)
    bundle?.let { intent.putExtras(it) }
    if (requestCode != null) fragment.startActivityForResult(intent, requestCode) else fragment.startActivity(intent)
}

/**
 * 带结果关闭页面
 */
fun Activity.vbFinish(resultCode: Int = Activity.RESULT_OK, bundle: Bundle? = null) {
    val intent = Intent()
    bundle?.let { intent.putExtras(it) }
    setResult(resultCode, intent)
    finish()
}

/**
 * 取得 Context 对应的 LifecycleOwner（逐层解开 ContextWrapper）
 */
fun Context.vbLifecycleOwner(): LifecycleOwner? {
    // Walks the ContextWrapper chain through baseContext until it finds a LifecycleOwner. It
    // returns null when the chain ends without one.
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

fun Context.vbGetLayoutView(@LayoutRes layoutId: Int): View {
    // Inflating with no parent means the root view's layout attributes are not turned into
    // LayoutParams.
    return LayoutInflater.from(this).inflate(layoutId, null)
}

fun <T : ViewDataBinding> Context.vbGetDataBinding(@LayoutRes layoutId: Int): T {
    return DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, null, false)
}

fun Any.vbToJson(): String = JSON.toJSONString(this)

fun <T> String.vbToBean(clazz: Class<T>): T = JSON.parseObject(this, clazz)

fun String.vbToBean(type: Type): Any = JSON.parseObject(this, type)

// the same, in the form some callers write: vbToJson(x) / vbToBean(json, cls) / vbToast("text")
@JvmName("vbToJsonOf")
fun vbToJson(any: Any?): String = JSON.toJSONString(any)

@JvmName("vbToBeanOf")
fun <T> vbToBean(json: String?, clazz: Class<T>): T = JSON.parseObject(json, clazz)

@JvmName("vbToastText")
fun vbToast(text: CharSequence) = text.vbToast()

/**
 * 保留 scale 位小数
 */
fun Number.vbFormatDecimal(scale: Int, mode: RoundingMode = RoundingMode.HALF_UP): Double {
    // Building the BigDecimal from the number's text keeps the decimal digits as written. For
    // example, 2.675 rounds to 2.68 with HALF_UP, while the exact binary value of that double
    // would round down to 2.67.
    return BigDecimal(toString()).setScale(scale, mode).toDouble()
}

/**
 * [min, max) 范围内的随机数
 */
fun vbGetRandomNumber(min: Int, max: Int): Int = Random.nextInt(min, max)

fun vbGetRandomNumber(max: Int): Int = vbGetRandomNumber(0, max)
