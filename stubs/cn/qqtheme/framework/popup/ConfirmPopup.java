// Replacement of AndroidPicker (cn.qqtheme.framework): a bottom dialog with a cancel / title /
// submit header over a content view that subclasses build.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

public abstract class ConfirmPopup<V extends View> {

    protected final Activity activity;
    private Dialog dialog;
    private TextView cancelButton;
    private TextView submitButton;
    private boolean canceledOnTouchOutside = true;
    private int backgroundColor = Color.WHITE;
    private int topBackgroundColor = Color.WHITE;
    private int topHeight = 40;
    private int topCornerRadius;
    private int topLineColor = 0xFF33B5E5;
    private int topLineHeight = 1;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize;
    private CharSequence cancelText = "取消";
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize;
    private CharSequence submitText = "确定";
    private int submitTextColor = Color.BLACK;
    private int submitTextSize;
    protected int contentLeftRightPadding;
    protected int contentTopBottomPadding;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
    }

    /** The view shown under the header. */
    protected abstract V makeCenterView();

    /** Called when submit is tapped, before the dialog closes. */
    protected void onSubmit() {
    }

    /** Called when cancel is tapped or the dialog is cancelled. */
    protected void onCancel() {
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /** Header height in dp. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    /** Header top corner radius in dp. */
    public void setTopCornerRadius(int dp) {
        topCornerRadius = dp;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Header line height in dp. */
    public void setTopLineHeight(int dp) {
        topLineHeight = dp;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    /** In sp. */
    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    /** Padding of the content in px. */
    public void setContentPadding(int leftRight, int topBottom) {
        contentLeftRightPadding = leftRight;
        contentTopBottomPadding = topBottom;
    }

    public TextView getCancelButton() {
        build();
        return cancelButton;
    }

    public void show() {
        build();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void build() {
        if (dialog != null) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        float radius = ConvertUtils.toPx(activity, topCornerRadius);
        GradientDrawable rootBackground = new GradientDrawable();
        rootBackground.setColor(backgroundColor);
        rootBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        root.setBackground(rootBackground);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable topBackground = new GradientDrawable();
        topBackground.setColor(topBackgroundColor);
        topBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        top.setBackground(topBackground);
        int pad = ConvertUtils.toPx(activity, 12);
        cancelButton = button(cancelText, cancelTextColor, cancelTextSize, pad);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            onCancel();
        });
        TextView title = button(titleText, titleTextColor, titleTextSize, pad);
        title.setGravity(Gravity.CENTER);
        submitButton = button(submitText, submitTextColor, submitTextSize, pad);
        submitButton.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        top.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        top.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, topHeight)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, topLineHeight)));

        V center = makeCenterView();
        center.setPadding(contentLeftRightPadding, contentTopBottomPadding, contentLeftRightPadding, contentTopBottomPadding);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(d -> onCancel());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(CharSequence text, int color, int sp, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        if (sp > 0) {
            view.setTextSize(sp);
        }
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
