/*
 * Builds a prompt dialog on a data-bound layout. Chained setters fill in icons, title, content and
 * one or two buttons, and each returns the same dialog so the calls can be strung together before
 * showing it. show then adjusts spacing based on which top views those setters made visible, so
 * the setters must run before show for that spacing to apply. Clicks on both buttons go to one
 * shared listener with index 0 for left and 1 for right; with no listener a click just dismisses.
 * In landscape the dialog reports full-screen use and sizes its content area from a fixed 330 dp.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.evvevik.common.databinding.BaseDialogHintBinding
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbSetViewLayoutParams
import com.v.base.utils.vbSetViewMargins
import com.v.base.utils.vbLoad

class HintDialog(mContext: Context) : VBDialog<BaseDialogHintBinding>(mContext),
    View.OnClickListener {

    /**
     * One callback is shared by both buttons; while it is null, onClick falls back to dismissing.
     */
    private var listener: ((dialog: HintDialog, which: Int) -> Unit)? = null

    /**
     * The orientation is read from the current configuration on every call, so it follows the
     * orientation at the moment the base class asks.
     */
    override fun useFullScreen() =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Exposes the binding so callers can adjust views that no setter covers.
     */
    val dataBinding: BaseDialogHintBinding
        get() = mDataBinding

    override fun initData() {
        // The layout's bindings reach this dialog, including its onClick handler, only through
        // this variable.
        mDataBinding.v = this
        //横屏保持对话框尺寸固定
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only in landscape is the content area given a fixed size, converted from 330 dp to
            // pixels.
            mDataBinding.layoutContent.run { vbSetViewLayoutParams(330.vbDp2px2Int()) }
        }
    }

    //弹框上方图标
    fun setIconTop(res: Int): HintDialog {
        mDataBinding.ivIcon.setImageResource(res)
        // show checks this visibility to decide whether the title or the content gets an extra top
        // margin.
        mDataBinding.ivIcon.visibility = View.VISIBLE
        return this
    }
    //弹框上方图标
    fun setIconTop(url: String): HintDialog {
        mDataBinding.ivIcon.vbLoad(url)
        // Images loaded from a URL are stretched with FIT_XY to fill the view; the resource
        // overload keeps the view's own scale type.
        mDataBinding.ivIcon.scaleType = ImageView.ScaleType.FIT_XY
        mDataBinding.ivIcon.visibility = View.VISIBLE
        return this
    }

    //弹框上方大图标
    fun setIconTopFull(res: Int): HintDialog {
        mDataBinding.ivTopFull.setImageResource(res)
        // A visible top image stops show from enlarging the content padding and text size.
        mDataBinding.ivTopFull.visibility = View.VISIBLE
        return this
    }

    //内容区域图标
    fun setIconCenter(res: Int): HintDialog {
        mDataBinding.ivContent.setImageResource(res)
        mDataBinding.ivContent.visibility = View.VISIBLE
        return this
    }

    //标题内容
    fun setTitle(text: String): HintDialog {
        mDataBinding.tvTitle.text = text
        // Title visibility decides which view receives the icon margin in show.
        mDataBinding.tvTitle.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置内容
     * @param content 内容
     * @param contentGravity 内容对齐方式
     */
    fun setContent(content: String, contentGravity: Int = Gravity.CENTER): HintDialog {
        mDataBinding.tvContent.text = content
        mDataBinding.tvContent.gravity = contentGravity
        return this
    }

    /**
     * @param content  内容
     */
    fun setContent(content: String): HintDialog {
        // Delegates with centered gravity, so the text lines up as it does under the two-argument
        // form's default.
        return setContent(content, Gravity.CENTER)
    }

    /**
     * @param content  内容
     * @param color  内容颜色
     */
    fun setContent(content: String, color: String): HintDialog {
        mDataBinding.tvContent.text = content
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse.
        mDataBinding.tvContent.setTextColor(Color.parseColor(color))
        mDataBinding.tvContent.gravity = Gravity.CENTER
        return this
    }

    /**
     * 注册点击事件,各按钮的点击都回调到同一个点这
     * @param listener (dialog, which:0=左, 1=右)
     */
    fun setClickListener(listener: (dialog: HintDialog, which: Int) -> Unit): HintDialog {
        this.listener = listener
        return this
    }

    /**
     * One text labels only the right button and leaves the left button's state as it was; two
     * texts also reveal the left button. For example, ("OK") sets right to OK, while ("Cancel",
     * "OK") shows left as Cancel and right as OK. Zero or three texts throw IllegalStateException.
     */
    fun setButtonText(vararg btTexts: String): HintDialog {
        if (btTexts.isEmpty() || btTexts.size > 2) {
            throw IllegalStateException("range of param btnTexts length is [1,2]!")
        }
        if (btTexts.size == 1) {
            mDataBinding.tvRight.text = btTexts[0]
        } else if (btTexts.size == 2) {
            mDataBinding.tvLeft.visibility = View.VISIBLE
            mDataBinding.tvLeft.text = btTexts[0]
            mDataBinding.tvRight.text = btTexts[1]
        }
        return this
    }

    fun setButtonLeft(text: String): HintDialog {
        mDataBinding.tvLeft.visibility = View.VISIBLE
        mDataBinding.tvLeft.text = text
        return this
    }
    fun setButtonRight(text: String): HintDialog {
        mDataBinding.tvRight.visibility = View.VISIBLE
        mDataBinding.tvRight.text = text
        return this
    }

    fun setButtonGone(): HintDialog {
        mDataBinding.tvLeft.visibility = View.GONE
        mDataBinding.tvRight.visibility = View.GONE
        return this
    }

    /**
     * Runs after super.dismiss on every dismiss call through this class, including the fallback in
     * onClick.
     */
    private var onDismiss: (() -> Unit)? = null
    override fun dismiss() {
        super.dismiss()
        onDismiss?.invoke()
    }
    fun setOnDismiss(onDismiss: () -> Unit): HintDialog {
        this.onDismiss = onDismiss
        return this
    }

    /**
     * Maps colors the same way setButtonText maps texts: one color goes to the right button, two
     * go to left then right, each parsed with Color.parseColor.
     */
    fun setButtonTextColor(vararg btTextColors: String): HintDialog {
        if (btTextColors.isEmpty() || btTextColors.size > 2) {
            throw IllegalStateException("range of param btnTexts length is [1,2]!")
        }
        if (btTextColors.size == 1) {
            mDataBinding.tvRight.setTextColor(Color.parseColor(btTextColors[0]))
        } else if (btTextColors.size == 2) {
            mDataBinding.tvLeft.setTextColor(Color.parseColor(btTextColors[0]))
            mDataBinding.tvRight.setTextColor(Color.parseColor(btTextColors[1]))
        }
        return this
    }

    fun setCanceled(isCancelable: Boolean): HintDialog {
        setDialogCancelable(isCancelable)
        return this
    }

    override fun show() {
        // The base show runs first, and the margins are adjusted after it. When the top icon is
        // shown, a top margin of 70 goes to the title if it is visible, otherwise to the content.
        super.show()
        if (mDataBinding.ivIcon.visibility == View.VISIBLE) {
            if (mDataBinding.tvTitle.visibility == View.VISIBLE) {
                mDataBinding.tvTitle.vbSetViewMargins(0, 70, 0, 0)
            } else {
                mDataBinding.tvContent.vbSetViewMargins(0, 70, 0, 0)
            }
        }
        // When content stands alone, with no icon, title or top image, it gets 20 dp side padding,
        // 40 dp top and bottom padding and 18 sp text.
        if (mDataBinding.ivIcon.visibility != View.VISIBLE
            && mDataBinding.tvTitle.visibility != View.VISIBLE
            && mDataBinding.ivTopFull.visibility != View.VISIBLE
        ) {
            //图标、标题、顶部大图都没有时，调整内容边距和字号
            mDataBinding.tvContent.setPadding(
                20.vbDp2px2Int(),
                40.vbDp2px2Int(),
                20.vbDp2px2Int(),
                40.vbDp2px2Int()
            )
            mDataBinding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // invoke returns Unit, which is never null, so the elvis calls dismiss only when no
            // listener is set; a listener that wants the dialog closed must dismiss it itself.
            mDataBinding.tvLeft.id -> listener?.invoke(this, 0) ?: dismiss()
            mDataBinding.tvRight.id -> listener?.invoke(this, 1) ?: dismiss()
        }
    }
}
