/*
 * Shows a notice that cannot be cancelled, with content text and continue and return buttons,
 * configured by a Builder whose optional texts replace the layout's defaults. Each of the three
 * Build overloads passes a different listener type to a matching constructor, so each dialog gets
 * just one listener field set, and onClick uses whichever is present. setContent and setCancel can
 * change the content and return text after creation.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvevik.common.interfaces.AffirmOnclickListener;
import com.evvevik.common.interfaces.DialogListener;
import com.evvevik.common.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogNetWork extends Dialog implements View.OnClickListener {
    private TextView tv_continue;
    private TextView tv_content;
    private TextView tv_return;
    private AffirmOnclickListener onclickListener;
    private DialogOnclickListener dialogOnclickListener;
    private DialogListener dialogListener;

    /**
     * Each constructor stores its own listener type and leaves the other two null; all of them
     * then run the same initData.
     */
    public DialogNetWork(Builder builder, AffirmOnclickListener onclickListener) {
        super(builder.context, R.style.DialogTheme);
        this.onclickListener = onclickListener;
        initData(builder);
    }

    public DialogNetWork(Builder builder, DialogOnclickListener onclickListener) {
        super(builder.context, R.style.DialogTheme);
        this.dialogOnclickListener = onclickListener;
        initData(builder);
    }

    public DialogNetWork(Builder builder, DialogListener onclickListener) {
        super(builder.context, R.style.DialogTheme);
        this.dialogListener = onclickListener;
        initData(builder);
    }

    /**
     * Works any time after construction, because every constructor has already looked up
     * tv_content in initData.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

    private void initData(Builder builder) {
        setContentView(R.layout.dialog_network_hint);
        tv_continue = findViewById(R.id.tv_continue);
        tv_return = findViewById(R.id.tv_return);
        tv_content = findViewById(R.id.tv_content);
        if (builder.tv_content != null) {
            tv_content.setText(builder.tv_content);
        }
        // The colour resource is applied only when continue text is also given; a colour set alone
        // is ignored. Zero means no colour was chosen.
        if (builder.tv_continue != null) {
            if (builder.tvContinueResColor != 0) {
                tv_continue.setTextColor(getContext().getResources().getColor(builder.tvContinueResColor));
            }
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

    public void setCancel(String cancel) {
        tv_return.setText(cancel);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * Continue tries DialogOnclickListener, then AffirmOnclickListener, then DialogListener with
     * code 1, and leaves the dialog open. Return calls Cancel, or DialogListener with code 0, and
     * always dismisses. A dialog built with an AffirmOnclickListener gets no callback on return,
     * only the dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                if (dialogOnclickListener != null) {
                    dialogOnclickListener.Affirm();
                } else if (onclickListener != null) {
                    onclickListener.Affirm();
                } else {
                    if (dialogListener != null) {
                        dialogListener.onClock(this, 1);
                    }
                }
                break;
            case R.id.tv_return:
                if (dialogOnclickListener != null) {
                    dialogOnclickListener.Cancel();
                } else if (dialogListener != null) {
                    dialogListener.onClock(this, 0);
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.dismiss();
    }

    /**
     * Collects optional texts; any left null keep the layout's defaults. tvContinueResColor is a
     * colour resource id, with 0 meaning none.
     */
    public static class Builder {
        private Context context;
        private String tv_content;
        private String tv_continue;
        private String tv_return;
        private int tvContinueResColor = 0;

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

        public Builder setContinueResColor(int tvContinueResColor) {
            this.tvContinueResColor = tvContinueResColor;
            return this;
        }

        /**
         * The context is set only at build time, so Build ends the chain. The listener type chosen
         * here fixes which callbacks onClick can make.
         */
        public DialogNetWork Build(Context context, AffirmOnclickListener onclickListener) {
            this.context = context;
            return new DialogNetWork(this, onclickListener);
        }

        public DialogNetWork Build(Context context, DialogOnclickListener onclickListener) {
            this.context = context;
            return new DialogNetWork(this, onclickListener);
        }
        public DialogNetWork Build(Context context, DialogListener onclickListener) {
            this.context = context;
            return new DialogNetWork(this, onclickListener);
        }


    }


}
