/*
 * Supplies a guide overlay component with a confirm button whose tap dismisses the linked guide
 * and then runs the caller's callback. The guide library reads its layout and placement through
 * the Component methods, and setClickListener provides both the guide and the callback.
 */
package uni.UNIE7FC6F0.view.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import uni.UNIE7FC6F0.R

class HeatMaskConfirmGuide(
    private val fitPosition: Int = 16,
    private val xOffset: Int = 0,
    private val yOffset: Int = 0,
) : Component {

    private var cancelListener: (() -> Unit)? = null
    private var guide: Guide? = null

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = fitPosition

    override fun getXOffset(): Int = xOffset

    override fun getYOffset(): Int = yOffset

    override fun getView(inflater: LayoutInflater): View {
        val view: View? = inflater.inflate(R.layout.view_guide_heart_mask_confirm, null)
        if (view != null) {
            val tvConfirm: TextView = view.findViewById(R.id.tvConfirm)
            // Guide and callback are read at tap time, so they may be set after getView. Unlike
            // HeartMaskGuide, the button is not kept, so this listener cannot be removed later.
            tvConfirm.setOnClickListener {
                guide?.dismiss()
                cancelListener?.invoke()
            }
            return view
        }
        return View(inflater.context)
    }

    fun setClickListener(listener: () -> Unit, mGuide: Guide) {
        this.cancelListener = listener
        guide = mGuide
    }
}
