/*
 * Bottom-sheet dialog for sending a barrage message, either typed into the input field or picked
 * from a grid of hot phrases shown ten at a time. Phrases live in listAll, and the barrage getter
 * slices them by barrageGroup, advancing the group on each read so the change button cycles
 * through pages. While the dialog is resumed, a KeyboardHeightProvider reports heights to
 * onKeyboardHeightChanged. The first positive height sizes the content area and is passed to the
 * listener, and setKeyboardHeight can preset that height. Both send paths hand the text to the
 * listener and dismiss the dialog.
 */
package com.evvevik.player.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evvevik.common.utils.Utils
import com.evvevik.player.R
import com.evvevik.player.adapter.HotBarrageAdapter
import com.evvevik.player.listener.DialogSendBarrageListener
import com.evvevik.player.utils.KeyboardHeightObserver
import com.evvevik.player.utils.KeyboardHeightProvider
import com.evvevik.player.utils.playToast
import kotlin.math.abs

/**
 * Implements KeyboardHeightObserver so the provider created in initUi can push height reports back
 * between onResume and onPause.
 */
class SendBarrageDialog : DialogFragment, KeyboardHeightObserver {

    private var activity: Activity? = null
    private var tvSend: TextView? = null
    private var ivDelete: ImageView? = null
    private var ivCheck: ImageView? = null
    private var etInput: EditText? = null
    private var isShowInput: Boolean = false//需要输入
    private var layoutContent: FrameLayout? = null
    private var layoutRoot: LinearLayout? = null
    /**
     * Start index into listAll of the next page of ten phrases; it wraps to 0 once it reaches the
     * list size.
     */
    private var barrageGroup = 0 //弹幕分组 10个一组

    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var adapter: HotBarrageAdapter? = null
    private var tvChange: TextView? = null

    //键盘高度
    private var firstHeight = 0

    //键盘高度为负值时记录的偏移量
    private var barHeight = 0

    private var listener: DialogSendBarrageListener? = null
    /**
     * When passed through the constructor this is the caller's own list object, so refreshBarrage
     * clears and refills that same list.
     */
    private var listAll: MutableList<String> = mutableListOf()

    /**
     * Leaves activity, listener and listAll at their defaults, so a dialog built this way shows no
     * phrases and its sends reach no listener.
     */
    constructor() {}

    /**
     * @param listener       listener
     * @param activity
     * @param listAll        弹幕列表
     */
    constructor(activity: Activity?, listAll: MutableList<String>, listener: DialogSendBarrageListener?) {
        this.activity = activity
        this.listener = listener
        this.listAll = listAll
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Full-width, wrap-height window pinned to the bottom, with no dimming of what lies
            // behind it.
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.dimAmount = 0.0f
            window.setWindowAnimations(R.style.main_menu_animstyle)
            window.attributes = layoutParams
        }
        val view = inflater.inflate(R.layout.p_dialog_fragment_video_player_barrage, container)
        initUi(view)
        return view
    }

    private fun initUi(view: View) {
        ivCheck = view.findViewById(R.id.ivCheck)
        etInput = view.findViewById(R.id.etInput)
        ivDelete = view.findViewById(R.id.ivDelete)
        tvSend = view.findViewById(R.id.tvSend)
        layoutContent = view.findViewById(R.id.layoutContent)
        layoutRoot = view.findViewById(R.id.layoutRoot)
        tvChange = view.findViewById(R.id.tv_change)
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        // Posted so the provider starts only after this view has been laid out.
        view.post { keyboardHeightProvider?.start() }
        // Reading barrage returns the first page, advances barrageGroup by ten and sets tvChange
        // visibility, so tvChange must already be bound above.
        adapter = HotBarrageAdapter(barrage)
        // Tapping a phrase sends it as it is and closes the dialog, ignoring any typed text.
        adapter?.setOnItemClickListener { quickAdapter, _, position ->
            listener?.sendBarrage(quickAdapter.data[position] as String)
            this@SendBarrageDialog.dismiss()
        }

        // A height preset through setKeyboardHeight sizes the content area at once, instead of
        // waiting for the keyboard to report.
        if (firstHeight > 0) {
            val params = layoutContent?.layoutParams as LinearLayout.LayoutParams
            params.height = firstHeight
            params.setMargins(0, 0, 0, 0)
            layoutContent?.layoutParams = params
        }
        // Toggles the soft keyboard; isShowInput records which call was made last and starts at
        // false, so the first tap shows the keyboard.
        ivCheck?.setOnClickListener { view ->
            if (isShowInput) {
                Utils.hideInput(etInput)
            } else {
                Utils.showInput(etInput)
            }
            isShowInput = !isShowInput
        }
        // Returning false leaves the editor's default handling of the action in place after send
        // runs.
        etInput?.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send()
            }
            false
        }
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Input over 20 characters is cut to the first 20 with the cursor at the end;
                // setText re-enters this watcher, which then sees 20 characters and only updates
                // the buttons.
                if (s.length > 20) {
                    etInput?.setText(s.toString().substring(0, 20))
                    etInput?.setSelection(20)
                    "最多输入40个字符或20个汉字".playToast()
                }
                // The delete icon and the send button style both follow whether the field is
                // empty.
                ivDelete?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                if (TextUtils.isEmpty(s)) {
                    tvSend?.setTextColor(Color.parseColor("#666666"))
                    tvSend?.setBackgroundResource(R.drawable.shape_bg_barrage_send_off)
                } else {
                    tvSend?.setTextColor(Color.parseColor("#F8F9F8"))
                    tvSend?.setBackgroundResource(R.drawable.shape_bg_barrage_send_on)
                }
            }
        })
        tvSend?.setOnClickListener { send() }
        ivDelete?.setOnClickListener { etInput?.setText("") }
        // Each tap reads barrage again to get the next page: with 25 phrases the pages are 0-9,
        // 10-19, 20-24, then 0-9 again.
        tvChange?.setOnClickListener { adapter?.setList(barrage) }
        val flexboxLayoutM = object : FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        flexboxLayoutM.justifyContent = JustifyContent.CENTER
        (view.findViewById<View>(R.id.recyclerView) as RecyclerView).layoutManager = flexboxLayoutM
        (view.findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = adapter
        isCancelable = true
    }

    /**
     * Must be set before the view is created to take effect there; once firstHeight is positive,
     * later keyboard reports are ignored.
     */
    fun setKeyboardHeight(keyboardHeight: Int) {
        firstHeight = keyboardHeight
    }

    //更新弹幕列表
    fun refreshBarrage(list: MutableList<String>) {
        // Paging restarts at the first group; adapter is null until the view exists, so an earlier
        // call only replaces the list.
        listAll.clear()
        listAll.addAll(list)
        barrageGroup = 0
        adapter?.setList(barrage)
    }

    private fun send() {
        // Empty input shows a prompt and keeps the dialog open; otherwise the text is sent, the
        // field is cleared and the dialog is dismissed.
        val input = etInput?.text.toString()
        if (TextUtils.isEmpty(input)) {
            "请输入您的内容".playToast()
            return
        }
        listener?.sendBarrage(input)
        etInput?.setText("")
        dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops height reports while paused; onResume attaches the observer again.
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isShow = true
        show(manager, tag, null)
    }

    private fun show(manager: FragmentManager, tag: String?, args: Bundle?) {
        val ft = manager.beginTransaction()
        // Removing any fragment already under this tag, in the same transaction, stops a repeat
        // show from stacking two dialogs.
        if (manager.findFragmentByTag(tag) != null) {
            ft.remove(manager.findFragmentByTag(tag)!!)
        }
        args?.run { arguments = args }
        ft.add(this, tag)
        // Allows showing even after the host has saved its state, at the cost of this transaction
        // not being restored with that state.
        ft.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider?.setKeyboardHeightObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Zeroing both heights means that if this instance is shown again, it measures the
        // keyboard afresh.
        keyboardHeightProvider?.close()
        isShow = false
        firstHeight = 0
        barHeight = 0
    }

    private var isShow = false
    /**
     * @param height      键盘高度
     * @param orientation 横竖屏
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Only the first usable report is applied.
        if (firstHeight > 0) return
        // A negative reading is kept as an offset and added to the next positive height; for
        // example, -48 then 600 gives a content height of 648.
        if (height < 0 && firstHeight == 0) {
            barHeight = abs(height)
        }
        // Zero and values of 1000 or more are not applied as a keyboard height.
        if (height in 1..999) {
            firstHeight = height + barHeight
            var params = layoutContent!!.layoutParams as LinearLayout.LayoutParams
            params.height = height + barHeight
            params.setMargins(0, 0, 0, 0)
            layoutContent!!.layoutParams = params
            // The listener receives the same corrected height that is stored in firstHeight.
            listener!!.keyboardHeight(height + barHeight)
        }
    }

    /**
     * Each read returns a new page of up to ten phrases starting at barrageGroup and moves the
     * group forward, so two reads skip a page. tvChange shows only when there are more than ten
     * phrases.
     */
    private val barrage: ArrayList<String>
        get() {
            tvChange!!.visibility = if (listAll.size > 10) View.VISIBLE else View.INVISIBLE
            val list = ArrayList<String>()
            if (listAll.size > 0) {
                var index = barrageGroup + 10
                // Keeps subList in range on a last, shorter page.
                if (index > listAll.size) {
                    index = listAll.size
                }
                list.addAll(listAll.subList(barrageGroup, index))
                barrageGroup += 10
                // Wraps to the first page; for example, with 20 phrases the group goes 0, then 10,
                // then 20, which resets to 0.
                if (barrageGroup >= listAll.size) barrageGroup = 0
            }
            return list
        }
}
