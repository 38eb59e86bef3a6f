/*
 * Shows a dialog whose title is painted with a three-colour horizontal gradient and whose submit
 * button opens the AI chat. Each initData run stores false under MMKV_MIA_COURSE_SEARCH. Close
 * only dismisses; submit dismisses first and then calls AiManger.openAiChat with the constructor
 * context.
 */
package com.evvevik.course.dialog

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.mmkvSet
import com.evvevik.course.databinding.CDialogMiaCourseDialogBinding
import com.v.base.dialog.VBDialog

class MiaCourseDialogDialog(private val mContext: Context) : VBDialog<CDialogMiaCourseDialogBinding>(mContext), View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        mmkvSet("MMKV_MIA_COURSE_SEARCH", false)
        // The title width is only known after layout, so the gradient is applied in a post
        mDataBinding.root.post {
            val colors = intArrayOf(
                0xFFF78BBA.toInt(), 0xFFAD6AFB.toInt(),
                0xFF1DCDE4.toInt()
            )
            // The gradient runs from x 0 to the title's measured width at y 0, spreading the
            // colours across the text; CLAMP repeats the edge colours past either end.
            val mLinearGradient = LinearGradient(
                0f,
                0f,
                mDataBinding.tvTitle.width.toFloat(),
                0f,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
            // Changing the paint shader does not trigger a redraw, so the title is invalidated.
            mDataBinding.tvTitle.paint.shader = mLinearGradient
            mDataBinding.tvTitle.invalidate()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.ivClose.id->dismiss()
            mDataBinding.tvSubmit.id->{
                dismiss()
                AiManger.openAiChat(mContext)
            }
        }
    }
}
