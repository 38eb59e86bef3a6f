/*
 * Non-cancelable pause overlay. Tapping the ll_video_pause area calls the listener's no-argument
 * Affirm. The Builder carries optional content and button texts, and null values leave the
 * layout's defaults in place. setContent and setAffirm change the texts after construction; they
 * work because the constructor always inflates and assigns the views first.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorlerel.interfaces.AffirmOnclickListener;

import uni.UNIE7FC6F0.R;

public class LivePauseDialog extends Dialog implements View.OnClickListener {

    private TextView tv_content;
    private TextView tv_continue;
    private final AffirmOnclickListener onclickListener;

    public LivePauseDialog(Builder builder, AffirmOnclickListener listener) {
        super(builder.context, R.style.DialogTheme);
        onclickListener = listener;
        initData(builder);
    }

    /**
     * Safe to call at any time after construction, since initData has already assigned tv_content.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

    private void initData(Builder builder) {
        setContentView(R.layout.dialog_pause_live);
        LinearLayout ll_video_pause = findViewById(R.id.ll_video_pause);
        tv_content = findViewById(R.id.tv_content);
        tv_continue = findViewById(R.id.tv_continue);
        if (builder.tv_content != null) {
            tv_content.setText(builder.tv_content);
        }
        if (builder.tv_continue != null) {
            tv_continue.setText(builder.tv_continue);
        }
        // Back presses and outside touches are ignored. Nothing in this class calls dismiss, so
        // the listener decides what happens on resume.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ll_video_pause.setOnClickListener(this);
    }


    public void setAffirm(String Affirm) {
        tv_continue.setText(Affirm);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_video_pause) {
            onclickListener.Affirm();
        }
    }

    /**
     * Its fields are private and are read directly by the enclosing dialog.
     */
    public static class Builder {
        private Context context;
        private String tv_content;
        private String tv_continue;

        public Builder setContent(String content) {
            tv_content = content;
            return this;
        }

        public Builder setContinue(String c) {
            tv_continue = c;
            return this;
        }

        /**
         * This is the only place the builder's context is set.
         */
        public LivePauseDialog Build(Context context, AffirmOnclickListener listener) {
            this.context = context;
            return new LivePauseDialog(this, listener);
        }

    }


}
