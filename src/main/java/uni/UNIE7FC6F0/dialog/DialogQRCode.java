/*
 * A dialog that forwards taps on its save-code text to the listener's Affirm callback. It never
 * dismisses itself, so closing is left to the caller.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lorlerel.interfaces.AffirmOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogQRCode extends Dialog implements View.OnClickListener {

    private final AffirmOnclickListener onClickListener;

    public DialogQRCode(Context context, AffirmOnclickListener onClickListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_faceblack);
        this.onClickListener = onClickListener;

        TextView tv_save_code = findViewById(R.id.tv_save_code);
        tv_save_code.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Taps from any other view that shares this listener are ignored.
        if(v.getId()==R.id.tv_save_code) {
            onClickListener.Affirm();
        }
    }
}
