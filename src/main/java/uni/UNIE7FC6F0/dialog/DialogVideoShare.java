/*
 * Share-target picker shown as a full-width dialog docked to the bottom of the screen. Each of the
 * four check boxes registers the dialog itself as its click listener, so taps reach setonClick
 * through the base dialog. setonClick turns the tapped view into a string index from "0" to "3"
 * and passes it to the listener given at construction.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import cn.lorlerel.dialog.BaseAppCompatDialog;
import cn.lorlerel.interfaces.AffirmParamOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogVideoShare extends BaseAppCompatDialog {
    private AffirmParamOnclickListener paramOnclickListener;

    public DialogVideoShare(@NonNull Context context, AffirmParamOnclickListener listener) {
        super(context, R.layout.dialog_video_share);
        paramOnclickListener = listener;
        initUi();
    }

    private void initUi() {
        // The default size is full width and only as tall as the content needs.
        initUi(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initUi(int width, int height) {
        CheckBox cbWechat = findViewById(R.id.cb_wechat);
        CheckBox cbMoments = findViewById(R.id.cb_moments);
        CheckBox cbQq = findViewById(R.id.cb_qq);
        CheckBox cbWeibo = findViewById(R.id.cb_weibo);
        cbWeibo.setOnClickListener(this);
        cbQq.setOnClickListener(this);
        cbMoments.setOnClickListener(this);
        cbWechat.setOnClickListener(this);
        setDialogSize(width, height, Gravity.BOTTOM);
    }


    @Override
    protected void setonClick(View view) {
        // Tapping the QQ box, for example, sends "2". The listener must be non-null, or the first
        // tap throws NullPointerException.
        int id = view.getId();
        if (id == R.id.cb_wechat) {
            paramOnclickListener.Affirm("0");
        } else if (id == R.id.cb_moments) {
            paramOnclickListener.Affirm("1");
        } else if (id == R.id.cb_qq) {
            paramOnclickListener.Affirm("2");
        } else if (id == R.id.cb_weibo) {
            paramOnclickListener.Affirm("3");
        }
    }

}
