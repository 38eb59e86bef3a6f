/*
 * A modal dialog with a message and one confirm button, built through the nested Builder. The
 * builder collects optional texts, Build stores the context and calls the constructor, and the
 * constructor inflates the layout and applies those texts. Tapping the button only calls the
 * listener's Affirm, so closing the dialog is up to the listener. Back presses and outside touches
 * cannot dismiss it.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lorlerel.interfaces.AffirmOnclickListener;

import uni.UNIE7FC6F0.R;

/**
 * 无标题 加 确认按钮
 */
public class AffirmDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private final AffirmOnclickListener onclickListener;
    private TextView tv_content, tv_continue;


    private void initData(Builder builder) {
        setContentView(R.layout.dialog_affirm);
        tv_content = findViewById(R.id.tv_content);
        tv_continue = findViewById(R.id.tv_continue);
        // A null builder text leaves the layout's own text in place.
        if (builder.tv_content != null) {
            tv_content.setText(builder.tv_content);
        }
        if (builder.tv_continue != null) {
            tv_continue.setText(builder.tv_continue);
        }
        tv_continue.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Can change the button text after construction, since initData has already found the view.
     */
    public void setAffirm(String confirm) {
        tv_continue.setText(confirm);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    /**
     * 构造方法
     */
    public AffirmDialog(Builder builder, AffirmOnclickListener onClickListener) {
        super(builder.context, R.style.DialogTheme);
        this.onclickListener = onClickListener;
        initData(builder);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                // The dialog stays open here; only the listener can dismiss it.
                onclickListener.Affirm();
                break;

        }
    }


    public void setContent(String utils) {
        tv_content.setText(utils);
    }

    /**
     * 链式调用
     */
    public static class Builder {
        private String tv_content, tv_continue;
        private Context context;

        public Builder() {
        }

        public Builder setContent(String content) {
            tv_content = content;
            return this;
        }

        public Builder setContinue(String content) {
            tv_continue = content;
            return this;
        }

        public AffirmDialog Build(Context context, AffirmOnclickListener onClickListener) {
            // The context is only set here, so every dialog is created through Build.
            this.context = context;
            return new AffirmDialog(this, onClickListener);
        }
    }

}
