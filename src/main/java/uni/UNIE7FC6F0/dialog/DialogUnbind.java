/*
 * A full-width dialog anchored to the bottom of the screen with three actions. The connect text
 * calls Affirm, the unbind text calls Cancel, and the cancel text fires no callback; each of the
 * three then dismisses. setConnect changes the connect label and relies on initUi, which the
 * constructor runs.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.lorlerel.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogUnbind extends AppCompatDialog implements View.OnClickListener {
    private DialogOnclickListener onClickListener;
    private TextView tv_connect;

    public DialogUnbind(Context context, DialogOnclickListener onClickListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_unbind);
        this.onClickListener = onClickListener;
        initUi();
    }

    /**
     * The window size and gravity are set after setContentView so they apply to the attached
     * window. MATCH_PARENT width with WRAP_CONTENT height and BOTTOM gravity makes a full-width
     * bar at the screen's bottom edge.
     */
    public void initUi() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        tv_connect = findViewById(R.id.tv_connect);
        TextView tv_unbind = findViewById(R.id.tv_unbind);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_connect.setOnClickListener(this);
        tv_unbind.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }
    /**
     * Uses tv_connect from initUi, so it only works after construction finishes.
     */
    public void setConnect(String str){
        tv_connect.setText(str);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_connect) {
            // The callback runs before dismiss, while the dialog is still showing.
            onClickListener.Affirm();
            dismiss();
        } else if (id == R.id.tv_unbind) {
            // The unbind action is reported through the listener's Cancel method.
            onClickListener.Cancel();
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
