/*
 * Centred dialog that picks its title and body text from the status code passed to the
 * constructor, and reports the confirm tap through an optional callback; setClickListener returns
 * the dialog so it can be chained before showing.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.view.View
import com.evvevik.course.databinding.CDialogPowerTestDescBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class PowerTestDescDialog(var status: Int, mContext: Context) :
    VBDialog<CDialogPowerTestDescBinding>(mContext), View.OnClickListener {

    /**
     * Receiver-typed callback, so inside it this is the dialog. It stays null until
     * setClickListener is called; until then, tapping tvEnter only dismisses.
     */
    private var listener: (PowerTestDescDialog.(Int) -> Unit)? = null

    /**
     * 居中显示
     * */
    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.CENTRE
    }

    /**
     * 设置确定点击回调
     * @param listener 回调
     * */
    fun setClickListener(listener: PowerTestDescDialog.(Int) -> Unit): PowerTestDescDialog {
        this.listener = listener
        return this
    }

    override fun initData() {
        // Passes this dialog to the binding as v; no click listener is set in code here, so
        // onClick depends on the layout using v.
        mDataBinding.v = this

        // Only status 0, 2 and 3 have text; any other value, including 1, leaves both title and
        // content empty.
        mDataBinding.tvTitle.text = when (status) {
            0 -> "温馨提示"
            2 -> "了解M运动能力测评"
            3 -> "了解超燃力环测评"
            else -> ""
        }
        mDataBinding.tvContent.text = when (status) {
            0 -> {
                "·请在身体状态良好时参与测评，过程中如有任何不适，请及时调整或结束本次测评。\n" +
                        "·孕妇、65周岁以上、患有心脑血管疾病、呼吸系统疾病等人群，请遵从医嘱运动！"
            }
            2 -> {
                "参考运动风险感知量表（PRQ），从身体质量、体型、心肺耐力等多个维度评估被测者的运动能力，为你量身定制训练内容\n" +
                        "孕妇、65周岁以上、患有心脑血管疾病、呼吸系统疾病等人群，请遵从医嘱运动！"
            }
            3 -> {
                "1-组成部分\n" +
                        "测评问卷（初步了解运动能力）\n" +
                        "动态测评(仅支持超燃脂设备)（包括有氧耐力和无氧爆发两个阶段，每个阶段四个小节）\n" +
                        "测评报告\n" +
                        "训练计划\n" +
                        "\n" +
                        "2-注意事项\n" +
                        "正式测评前请先绑定设备；\n" +
                        "运动过程中，超燃力环将实时反馈你的阻力和速度变化，越贴近建议数值，则超燃力环越完整，燃力值越高；\n" +
                        "根据有氧训练周期规律，建议每隔3-4周，重新测评；\n" +
                        "孕妇、65周岁以上、患有心脑血管疾病、呼吸系统疾病等人群，请遵从医嘱运动！"
            }
            else -> ""
        }
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.tvEnter.id) {
            // Dismisses before the callback runs, and the callback always receives 0.
            dismiss()
            listener?.invoke(this, 0)
        }
    }
}
