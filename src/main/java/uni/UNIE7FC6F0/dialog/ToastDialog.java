/*
 * Shows a small prompt near the bottom of the screen with the last playback position and an action
 * to resume from it. The nested Builder carries the time and the context into the constructor,
 * which places the window and builds the view. The resume action calls Affirm and then dismisses.
 * The close icon only dismisses, and a delayed task dismisses it on its own after a timeout.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevik.common.interfaces.AffirmOnclickListener;
import com.evvevik.common.utils.DateUtil;

import java.text.MessageFormat;

import uni.UNIE7FC6F0.R;

/**
 *  悬浮弹窗
 */
public class ToastDialog extends Dialog implements View.OnClickListener {
    private ImageView ivClose;
    private TextView tvTime,tvTurn;
    /**
     * Must be non-null; onClick calls Affirm on it without a check.
     */
    private final AffirmOnclickListener onclickListener;

    public ToastDialog(Builder builder,AffirmOnclickListener onclickListener) {
        super(builder.context, R.style.ToastDialogTheme);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, lp.y is the offset above the bottom edge, 160 pixels here.
        lp.y = 160;
        window.setGravity(Gravity.BOTTOM);
        this.onclickListener=onclickListener;
        initData(builder);
    }

    private void initData(Builder builder) {
        setContentView(R.layout.toast_text_layout);
        ivClose=findViewById(R.id.iv_close);
        tvTime=findViewById(R.id.tv_time);
        tvTurn=findViewById(R.id.tv_turn);
        // builder.time is formatted by DateUtil.secondToMS; it is 0 if setContent was never
        // called.
        tvTime.setText(MessageFormat.format("上次播放至{0}", DateUtil.secondToMS(builder.time)));
        tvTurn.setOnClickListener(this);
        ivClose.setOnClickListener(v -> dismiss());

        //8秒后关闭弹窗
        new Handler().postDelayed(this::dismiss,8000L);

    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_turn){
            // Affirm runs before dismiss, so the listener sees the dialog while it is still
            // showing.
            onclickListener.Affirm();
            dismiss();
        }
    }

    public static class Builder{
        private Context context;
        private int time;

        public Builder setContent(int time){
            this.time=time;
            return this;
        }

        /**
         * Build stores the context and constructs the dialog, so setContent must be called first
         * to take effect.
         */
        public ToastDialog Build(Context context, AffirmOnclickListener onclickListener){
            this.context=context;
            return new ToastDialog(this,onclickListener);
        }
    }
}
