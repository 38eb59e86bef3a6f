/*
 * Base for the app's dialogs. It builds an AppCompatDialog with the app's dialog theme, sets its
 * content from a layout resource or a given view, and lets taps outside the dialog cancel it.
 * Subclasses look views up inside that content, size the window, and handle clicks by overriding
 * setonClick.
 */
package com.yd.lorlerel.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.yd.lorlerel.R;

public class BaseDialog extends AppCompatDialog implements View.OnClickListener {
    public View mContentView;

    public BaseDialog(Context context, int layoutResId) {
        this(context, R.style.DialogTheme, layoutResId);
    }

    public BaseDialog(Context context, View contentView) {
        this(context, R.style.DialogTheme, contentView);
    }

    /**
     * Sets no content, so mContentView stays null until init(layoutResId) is called, and
     * findViewById depends on it.
     */
    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        init(layoutResId);
    }

    public BaseDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        init(contentView);
    }

    public void init(int layoutResId) {
        init(getLayoutInflater().inflate(layoutResId, null));
    }

    private void init(View mContentView) {
        setContentView(mContentView);
        this.mContentView = mContentView;
        // 触摸弹窗外是否能取消，默认为true
        setCanceledOnTouchOutside(true);
    }

    /**
     * Width and height go straight into the window's layout params, so pixel sizes and constants
     * such as MATCH_PARENT both work; returns this for chaining.
     */
    public BaseDialog setDialogSize(int width, int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
        return this;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public String getString(int resid) {
        return getContext().getResources().getString(resid);
    }

    public Drawable getDrawable(int resid) {
        return ContextCompat.getDrawable(getContext(), resid);
    }

    @Override
    public void onClick(View v) {
        // Forwards to setonClick, which does nothing here. Clicks arrive only from views whose
        // click listener is set to this dialog.
        setonClick(v);
    }

    protected void setonClick(View v) {
    }
}
