/*
 * Shows a non-cancelable dialog that displays the connection status of a heart-rate device and a
 * piece of equipment, and reports taps back as string keys through an AffirmParamOnclickListener.
 * Callers fill a Builder with bind and connect flags, names and whether the heart-rate row is
 * shown, and then call Build, which passes the Builder to the constructor. The constructor
 * inflates and wires the views in initUi and then styles them from the same Builder in initData.
 * The start checkbox is enabled only when the equipment is connected and either the heart-rate
 * device is connected or its row is hidden.
 */
package com.evvevik.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evvevik.common.R
import com.evvevik.common.interfaces.AffirmParamOnclickListener

class HeartChallengeDialog : Dialog, View.OnClickListener {

    /**
     * Receives one of the keys "HeartEquipment", "NormalEquipment" or "NextActivity"; the dialog
     * stays open after each of them.
     */
    private val onclickListener: AffirmParamOnclickListener

    /**
     * These view fields stay null until initUi runs, so initData's non-null assertions depend on
     * initUi having run first.
     */
    private var tv_heart_status: TextView? = null
    private var tv_equipment_status: TextView? = null
    private var cb_start_live: CheckBox? = null
    private var tv_equipment_info_name: TextView? = null
    private var tv_equipment_name: TextView? = null

    /**
     * A null builder.context throws here; Build always assigns its context argument first, so
     * passing null to Build also fails.
     */
    constructor(builder: Builder, onclickListener: AffirmParamOnclickListener) : super(
        builder.context!!, R.style.DialogTheme
    ) {
        this.onclickListener = onclickListener

        initUi(builder)
        initData(builder)
    }


    fun initUi(builder: Builder) {

        setContentView(R.layout.base_dialog_heart_challenge)
        tv_heart_status = findViewById(R.id.tv_heart_status)
        tv_equipment_status = findViewById(R.id.tv_equipment_status)
        cb_start_live = findViewById(R.id.cb_start_live)
        val tv_return = findViewById<ImageView>(R.id.tv_return)
        val cl_rate = findViewById<ConstraintLayout>(R.id.cl_rate)
        tv_equipment_info_name = findViewById(R.id.tv_equipment_info_name)
        tv_equipment_name = findViewById(R.id.tv_equipment_name)

        // The heart-rate row is visible only for the value 1, which is the Builder's default; any
        // other value hides it.
        cl_rate.visibility = if (builder.isHeartRate == 1) View.VISIBLE else View.GONE


        // Back presses and outside touches cannot close the dialog, so the return icon is the only
        // way to dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tv_return.setOnClickListener(this)
        tv_heart_status?.setOnClickListener(this)
        cb_start_live?.setOnClickListener(this)
        tv_equipment_status?.setOnClickListener(this)
    }

    fun initData(builder: Builder) {
        // A connected status gets the outlined style, and a disconnected one the filled style;
        // when disconnected, the label also depends on whether the device is bound.
        if (builder.isConnectRate) {
            tv_heart_status!!.text = "已连接"
            tv_heart_status!!.setBackgroundResource(R.drawable.shape25_white_stroke17)
            tv_heart_status!!.setTextColor(ContextCompat.getColor(context, R.color.blue_17))
        } else {
            tv_heart_status!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv_heart_status!!.setBackgroundResource(R.drawable.shape32_blue_17)
            tv_heart_status!!.text = if (builder.isBindRate) "去连接" else "去绑定"
        }
        if (builder.isConnectEquipment) {
            tv_equipment_status!!.text = "已连接"
            tv_equipment_status!!.setTextColor(ContextCompat.getColor(context, R.color.blue_17))
            tv_equipment_status!!.setBackgroundResource(R.drawable.shape25_white_stroke17)
        } else {
            tv_equipment_status!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv_equipment_status!!.setBackgroundResource(R.drawable.shape32_blue_17)
            tv_equipment_status!!.text = if (builder.isBindEquipment) "去连接" else "去绑定"
        }
        // For example, isHeartRate 0 with the equipment connected and the heart rate not connected
        // enables and checks the box, while isHeartRate 1 with the same flags disables and
        // unchecks it.
        if ((builder.isConnectEquipment && builder.isConnectRate) || (builder.isHeartRate != 1 && builder.isConnectEquipment)) {
            cb_start_live!!.setEnabled(true)
            cb_start_live!!.setChecked(true)
        } else {
            cb_start_live!!.setChecked(false)
            cb_start_live!!.setEnabled(false)
        }
        tv_equipment_name!!.text = builder.equipmentName
        // The info name is only overwritten when non-null, so the layout's own text stays
        // otherwise.
        builder.equipmentInfoName?.let { tv_equipment_info_name?.text = it }
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
    }

    override fun onClick(v: View) {

        // Only the return icon dismisses; the other three views just forward their key and leave
        // closing to the listener.
        when (v.getId()) {
            R.id.tv_return -> {
                dismiss()
                return
            }

            R.id.tv_heart_status -> {
                onclickListener.Affirm("HeartEquipment")
                return
            }

            R.id.tv_equipment_status -> {
                onclickListener.Affirm("NormalEquipment")
                return
            }

            R.id.cb_start_live -> {
                onclickListener.Affirm("NextActivity")
                return
            }

            else -> return
        }


    }

    class Builder {
        var context: Context? = null
        var equipmentName: String? = null
        var equipmentInfoName: String? = null
        var tv_content: String? = null
        var isBindRate: Boolean = false
        var isBindEquipment: Boolean = false
        var isConnectRate: Boolean = false
        var isConnectEquipment: Boolean = false
        /**
         * 1 shows the heart-rate row; see the visibility check in initUi.
         */
        var isHeartRate: Int = 1


        fun setEquipmentName_2(equipmentName: String?): Builder {
            this.equipmentName = equipmentName
            return this
        }

        fun setEquipmentInfoName_2(equipmentInfoName: String?): Builder {
            this.equipmentInfoName = equipmentInfoName
            return this
        }

        fun setTv_content_2(tv_content: String?): Builder {
            this.tv_content = tv_content
            return this
        }

        fun setShowHeart(showHeart: Int): Builder {
            this.isHeartRate = showHeart
            return this
        }

        fun setContext_2(context: Context?): Builder {
            this.context = context
            return this
        }

        fun setIsBindRate(isBindRate: Boolean): Builder {
            this.isBindRate = isBindRate
            return this
        }

        fun setIsBindEquipment(isBindEquipment: Boolean): Builder {
            this.isBindEquipment = isBindEquipment
            return this
        }

        fun setIsConnectRate(isConnectRate: Boolean): Builder {
            this.isConnectRate = isConnectRate
            return this
        }

        fun setIsConnectEquipment(isConnectEquipment: Boolean): Builder {
            this.isConnectEquipment = isConnectEquipment
            return this
        }

        fun setContent(tv_content: String?): Builder {
            this.tv_content = tv_content
            return this
        }


        /**
         * Overrides any context set earlier with setContext_2 and builds the dialog immediately.
         */
        fun Build(
            context: Context?, onclickListener: AffirmParamOnclickListener
        ): HeartChallengeDialog {
            this.context = context
            return HeartChallengeDialog(this, onclickListener)
        }
    }
}
