/*
 * Shows a two-button prompt that cannot be cancelled; its content, continue and return labels come
 * from a Builder and can be changed later. Continue reports Affirm and leaves the dialog open,
 * while return reports Cancel and then dismisses. A null listener only turns off the callbacks,
 * not the dismiss on return.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvevik.common.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogScuffleBack extends Dialog implements View.OnClickListener {
    private TextView tv_continue;
    private TextView tv_content;
    private TextView tv_return;
    private DialogOnclickListener dialogOnclickListener;

    public DialogScuffleBack(Builder builder, DialogOnclickListener onclickListener) {
        super(builder.context, R.style.DialogTheme);
        this.dialogOnclickListener = onclickListener;
        initData(builder);
    }

    /**
     * Builder texts left null keep the labels from the layout.
     */
    private void initData(Builder builder) {
        setContentView(R.layout.dialog_scuffle_back);
        tv_continue = findViewById(R.id.tv_continue);
        tv_return = findViewById(R.id.tv_return);
        tv_content = findViewById(R.id.tv_content);
        if (builder.tv_content != null) {
            tv_content.setText(builder.tv_content);
        }
        if (builder.tv_continue != null) {
            tv_continue.setText(builder.tv_continue);
        }
        if (builder.tv_return != null) {
            tv_return.setText(builder.tv_return);
        }
        tv_return.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * These setters act on views found in initData, so they work any time after construction,
     * including while the dialog is showing.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setCancel(String cancel) {
        tv_return.setText(cancel);
    }
    public void setContinue(String continue_s) {
        tv_continue.setText(continue_s);
    }

    /**
     * Passing true turns back on the back-button cancellation that initData turned off.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                if (dialogOnclickListener != null) {
                    dialogOnclickListener.Affirm();
                }
                break;
            case R.id.tv_return:
                if (dialogOnclickListener != null) {
                    dialogOnclickListener.Cancel();
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Also dismisses whenever the dialog's window is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.dismiss();
    }

    public static class Builder {
        private Context context;
        private String tv_content;
        private String tv_continue;
        private String tv_return;

        public Builder setContent(String content) {
            this.tv_content = content;
            return this;
        }

        public Builder setReturn(String tv_return) {
            this.tv_return = tv_return;
            return this;
        }

        public Builder setContinue(String tv_continue) {
            this.tv_continue = tv_continue;
            return this;
        }

        /**
         * The context is taken only here, so Build ends the chain. The same Builder can build
         * again with another context.
         */
        public DialogScuffleBack Build(Context context, DialogOnclickListener onclickListener) {
            this.context = context;
            return new DialogScuffleBack(this, onclickListener);
        }


    }


}
