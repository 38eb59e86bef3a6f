/*
 * Confirm-or-cancel dialog created through its Builder. Title, content and button texts replace
 * the layout's text only when they are non-empty. The affirm button calls the listener's Affirm
 * and then closes the dialog. The cancel button closes it too, but calls Cancel only when the
 * listener is also a DialogOnclickListener.
 */
package cn.lorlerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lorlerel.R;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.DialogOnclickListener;

public class ClearDialog extends Dialog implements View.OnClickListener{

    private AffirmOnclickListener OnclickListener;
    private TextView clear_tv,cancel_tv;
    /**
     * Private, so instances come only from Builder.build.
     */
    private ClearDialog(Builder builder, AffirmOnclickListener OnclickListener) {
        super(builder.context, R.style.DialogTheme);
        this.OnclickListener = OnclickListener;
        initUi(builder);
    }

    private void initUi(Builder builder) {
        setContentView(R.layout.dialog_clear);
        // Centers the dialog by changing the window attributes in place.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
        TextView content_tv = findViewById(R.id.content_tv);
        clear_tv = findViewById(R.id.clear_tv);
        cancel_tv = findViewById(R.id.cancel_tv);
        TextView title_tv = findViewById(R.id.title_tv);
        // A null or empty builder value leaves the text from the layout in place.
        if (!TextUtils.isEmpty(builder.content)) {
            content_tv.setText(builder.content);
        }
        if (!TextUtils.isEmpty(builder.title)) {
            title_tv.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.affirm)) {
            clear_tv.setText(builder.affirm);
        }
        if (!TextUtils.isEmpty(builder.cancel)) {
            cancel_tv.setText(builder.cancel);
        }
        clear_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    public void setAffirm(String text){
        clear_tv.setText(text);
    }


    public void setCancel(String text){
        cancel_tv.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_tv) {
            // With no listener, the affirm button simply closes the dialog.
            if (OnclickListener==null){
                ClearDialog.this.dismiss();
            }else {
                OnclickListener.Affirm();
            }
            ClearDialog.this.dismiss();
        } else if (id == R.id.cancel_tv) {
            // A plain AffirmOnclickListener gets no notice of cancel. Only the extended listener
            // type does.
            if (OnclickListener instanceof DialogOnclickListener){
                ((DialogOnclickListener)OnclickListener).Cancel();
            }
            ClearDialog.this.dismiss();
        }
    }

    /**
     * Collects the texts before the dialog exists. Any text not set stays null and falls back to
     * the layout's text.
     */
    public static class Builder {
        private Context context;
        private String content;
        private String title;
        private String affirm;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setContent(String content){
            this.content = content;
            return this;
        }
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }
        public Builder setAffirm(String str){
            this.affirm = str;
            return this;
        }

        public Builder setCanel(String cancel){
            this.cancel = cancel;
            return this;
        }

        private String cancel;
        /**
         * The listener may be null. The dialog then just closes on either button.
         */
        public ClearDialog build(AffirmOnclickListener listener) {
            return new ClearDialog(this,listener);
        }
    }
}
