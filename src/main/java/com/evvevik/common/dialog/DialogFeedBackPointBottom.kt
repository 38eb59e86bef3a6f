/*
 * Bottom dialog that collects three course ratings: coach, style and difficulty. While a bar
 * changes, a label shows a word for its score. The commit button reads all three bars, clamps them
 * into 1 to 5 and hands them with the dialog to IAffirmOnclickListener. Commit does not close the
 * dialog; the close icon does.
 */
package com.evvevik.common.dialog

import android.content.Context
import com.evvevik.common.databinding.DialogBottomFeedbackPointBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

/**
 *
 *   描述 课程点评提交
 *
 */
class DialogFeedBackPointBottom(mContext: Context, val listener: IAffirmOnclickListener) :

    VBDialog<DialogBottomFeedbackPointBinding>(mContext) {

    override fun useDirection() = VBDialogOrientation.BOTTOM

    /**
     * Five words ordered from lowest to highest, looked up by score minus one.
     */
    private val coachStyleStrings = arrayOf("不喜欢","一般","还可以","挺不错","太棒了")
    private val difficultStrings = arrayOf("无感觉","强度弱","刚刚好","有点累","超级累")
    override fun initData() {

        // Cancelling is off, so ivClose and the listener are the ways to close the dialog.
        setDialogCancelable(false)

            mDataBinding.apply {
                rbCoach.isEnabled = true
                rbStyle.isEnabled = true
                rbDifficult.isEnabled = true
            }
            // Fractions truncate (3.5 gives 3, index 2). A score of 0 is treated like 5 (index 4),
            // and anything above 5 is capped at index 4.
            mDataBinding.rbCoach.setOnRatingChangeListener { _ratingScore, _isPointerUp ->  mDataBinding.tvCoachFeeling.text = (coachStyleStrings[((if (_ratingScore.toInt() == 0) 5 else _ratingScore.toInt()) - 1).coerceAtMost(4)]) }
            mDataBinding.rbStyle.setOnRatingChangeListener { _ratingScore, _isPointerUp ->  mDataBinding.tvCoachFeeling.text = (coachStyleStrings[((if (_ratingScore.toInt() == 0) 5 else _ratingScore.toInt()) - 1).coerceAtMost(4)]) }
            mDataBinding.rbDifficult.setOnRatingChangeListener { _ratingScore, _isPointerUp ->  mDataBinding.tvCoachFeeling.text = (difficultStrings[((if (_ratingScore.toInt() == 0) 5 else _ratingScore.toInt()) - 1).coerceAtMost(4)]) }

        mDataBinding.ivClose.setOnClickListener {
            this.dismiss()
        }
        mDataBinding.commitTv.setOnClickListener {
            // Ratings are truncated to Int, so 4.5 is sent as 4.
            val pointCoach = mDataBinding.rbCoach.rating.toInt()
            val pointStyle = mDataBinding.rbStyle.rating.toInt()
            val pointDiff = mDataBinding.rbDifficult.rating.toInt()
            // Any score of 0 or above 5 is sent as 5, so the listener always gets 1 to 5. The
            // dialog is not dismissed here and stays open unless the listener closes it.
            listener.click(this,
                if (pointCoach > 5 || pointCoach <= 0) 5 else pointCoach,
                if (pointStyle > 5 || pointStyle <= 0) 5 else pointStyle,
                if (pointDiff > 5 || pointDiff <= 0) 5 else pointDiff
            )
        }
    }

    interface IAffirmOnclickListener {
        fun click(dialog: DialogFeedBackPointBottom, pointCoach: Int, pointStyle: Int, pointDiff: Int)
    }

}
