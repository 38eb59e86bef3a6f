/*
 * Shows an undimmed input dialog pinned to the bottom of the screen for typing and sending a
 * comment, and passes the text to an EditextSendOnclickListener registered through
 * setOnClickListener. onCreate inflates the layout and then initUi looks up and wires the views,
 * so the view fields stay null until the dialog has been created. Each text change updates the
 * send button's background and clickability and shows or hides the clear icon. Either the send
 * button or the keyboard's send action hands the text to the listener.
 */
package com.evvevik.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvevik.common.R
import com.evvevik.common.interfaces.EditextSendOnclickListener
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.toast

class DialogSendComment(context: Context) : AppCompatDialog(context, R.style.DialogTheme) {
    private var video_live_et: EditText? = null
    private var parent_view: ConstraintLayout? = null
    var tv_send: TextView? = null
    /**
     * Receives the text on send. Both send paths dereference it with !!, so it must be set before
     * the user can send.
     */
    private var onClickListener: EditextSendOnclickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_dialog_send_comment)
        initUi()
    }


    /**
     * Must run after setContentView, because every findViewById here reads the inflated layout;
     * onCreate calls them in that order.
     */
    fun initUi() {
        video_live_et = findViewById(R.id.video_live_et)
        parent_view = findViewById(R.id.parent_view)
        tv_send = findViewById(R.id.tv_send)
        val iv_delete: ImageView? = findViewById(R.id.barrage_delete_iv)
        val window = this.window!!
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM // 紧贴底部
        lp.dimAmount = 0f // 去背景遮盖
        window.attributes = lp
        // Sending with the button leaves the text in place and the dialog open, unlike the
        // keyboard send action below, which clears the text and dismisses.
        tv_send!!.setOnClickListener {
            onClickListener!!.SendBarrage(video_live_et!!.text.toString())
            Utils.hideInput(video_live_et)
        }
        // Placed after setOnClickListener because registering a click listener makes a view
        // clickable; this line resets that to match the current text.
        tv_send!!.isClickable = !TextUtils.isEmpty(video_live_et!!.text)

        // Returns true only to swallow a send on empty text; after a real send it still returns
        // false, as it does for every other action.
        video_live_et!!.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (TextUtils.isEmpty(v.text)) {
                    toast("请输入您的内容")
                    return@setOnEditorActionListener true
                }
                Utils.hideInput(video_live_et)
                onClickListener!!.SendBarrage(v.text.toString())
                video_live_et!!.setText("")
                dismiss()
            }
            false
        }


        iv_delete!!.setOnClickListener { video_live_et!!.setText("") }

        video_live_et!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Example: typing the first character makes the clear icon visible, gives the send
                // button its send background and makes it clickable and focusable; deleting back
                // to empty reverses all four.
                iv_delete.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                tv_send!!.background =
                    if (TextUtils.isEmpty(s)) context.resources.getDrawable(R.drawable.shape18_comment_unsend) else context.resources.getDrawable(R.drawable.shape18_comment_send)
                tv_send!!.isClickable = !TextUtils.isEmpty(s)
                tv_send!!.isFocusable = !TextUtils.isEmpty(s)
            }
        })

        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    /**
     * Unlike showEditText, this dereferences the field with !!, so the dialog must have been
     * created first.
     */
    fun clear() {
        video_live_et!!.clearFocus()
        video_live_et!!.setText("")
    }

    fun showEditText() {
        video_live_et?.let { Utils.showInput(it) }
    }

    /**
     * Only ACTION_DOWN is checked, comparing the touch y against parent_view's height; every event
     * is reported as consumed by returning true.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {  //判断手指点击时的位置知否在对话框之外
            val y = event.y
            if (y <= parent_view!!.height) {
                dismiss()
            }
        }
        return true
    }


    fun setOnClickListener(onClickListener: EditextSendOnclickListener) {
        this.onClickListener = onClickListener
    }
}
