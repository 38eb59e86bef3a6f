/*
 * Builds a loading dialog in code, with no layout file. A ProgressBar and an optional white
 * caption sit centered in a vertical LinearLayout on a transparent window. The Builder collects
 * three options and applies them in create, so each call to create yields a new dialog.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog of the players: a spinner on a clear background, with "加载中..." under it when
 * the message is shown.
 */
public class MMLoading extends Dialog {

    /**
     * Private, so every instance comes from Builder.create with its content and options already
     * applied.
     */
    private MMLoading(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * All three options default to true: the caption shows, and both the back key and a tap
         * outside cancel.
         */
        private boolean showMessage = true;
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /**
         * Settings changed on the Builder after create do not reach a dialog that already exists;
         * call create again to get them.
         */
        public MMLoading create() {
            MMLoading loading = new MMLoading(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.addView(new ProgressBar(context));
            if (showMessage) {
                TextView message = new TextView(context);
                message.setText("加载中...");
                message.setTextColor(Color.WHITE);
                content.addView(message);
            }
            loading.setContentView(content);
            // getWindow can return null, so the transparent background is set only when a window
            // exists. Without it the spinner would sit on the default dialog frame.
            if (loading.getWindow() != null) {
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The order matters: in the platform Dialog, setCanceledOnTouchOutside(true) also
            // turns cancelable back on. setCancelable(false) therefore holds only when
            // cancelOutside is false as well.
            loading.setCancelable(cancelable);
            loading.setCanceledOnTouchOutside(cancelOutside);
            return loading;
        }
    }
}
