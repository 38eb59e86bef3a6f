/*
 * Dialog base that takes a layout id or a ready view as its content and defaults to the
 * DialogTheme style. Setup stores the content view, looks views up inside it, and makes the dialog
 * cancelable both by back key and by outside tap. Clicks on views that use this dialog as their
 * listener go to setonClick, which subclasses override. The context-only constructor skips setup,
 * so init must be called before findViewById is used.
 */
package cn.lorlerel.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import cn.lorlerel.R;

/**
 * 该类主要功能和作用为：简易dialog
 */

public class BaseAppCompatDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Set by init. It stays null after the context-only constructor until init is called.
     */
    public View mContentView;

    public BaseAppCompatDialog(@NonNull Context context, int layoutId) {
        this(context, R.style.DialogTheme, layoutId);
    }

    public BaseAppCompatDialog(@NonNull Context context, View contentView) {
        this(context, R.style.DialogTheme, contentView);
    }

    /**
     * No content view is set here, so findViewById would dereference a null mContentView until
     * init runs.
     */
    public BaseAppCompatDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    public BaseAppCompatDialog(@NonNull Context context, @StyleRes int themeResId, int layoutId) {
        super(context, themeResId);
        init(layoutId);
    }

    public BaseAppCompatDialog(@NonNull Context context, @StyleRes int themeResId, View contentView) {
        super(context, themeResId);
        init(contentView);
    }

    /**
     * view初始化
     *
     * @param layoutId 布局id
     */
    public void init(int layoutId) {
        // Inflates with no parent, so the size of the layout's root is not applied. setDialogSize
        // can set the window size instead.
        init(getLayoutInflater().inflate(layoutId, null, false));
    }

    private void init(View contentView) {
        setContentView(contentView);
        mContentView = contentView;
        // Dialogs start cancelable. Subclasses that want otherwise change this after the base
        // constructor returns.
        canCancel(true);
    }

    protected void canCancel(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);
    }


    public BaseAppCompatDialog setDialogSize(int width, int height) {
        setDialogSize(width, height, Gravity.CENTER);
        return this;
    }

    /**
     * Example: setDialogSize(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM) makes a full-width panel
     * at the bottom. It returns this, so calls can be chained.
     */
    public BaseAppCompatDialog setDialogSize(int width, int height, int gravity) {
        // 获得当前对话框上的布局参数
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        attributes.gravity = gravity;
        getWindow().setAttributes(attributes);
        return this;
    }

    @Override
    public <T extends View> T findViewById( @IdRes int id) {
        // Searches only the stored content view, which requires init to have run first.
        return mContentView.findViewById(id);
    }

    public String getString(int res) {
        return getContext().getResources().getString(res);
    }

    public Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(getContext(), res);
    }

    @Override
    public void onClick(View v) {
        // Views register this dialog as their click listener, and subclasses handle the click by
        // overriding setonClick.
        setonClick(v);
    }

    protected void setonClick(View v) {
    }
}
