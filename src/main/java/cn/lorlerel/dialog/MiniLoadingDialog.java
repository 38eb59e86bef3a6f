/*
 * Small loading dialog built on a fixed layout, showing a tip message and a GIF in an image view.
 * The GIF starts loading in show, and hideLoad replaces it before dismissing. Outside taps do not
 * close the dialog. The back key still does, because the base setup left it cancelable.
 */
package cn.lorlerel.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlerel.R;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.IMessageLoader;
import cn.lorlerel.view.MiniLoadingView;

import com.bumptech.glide.Glide;

/**
 * @description A Simple Dialog used for show Loading
 */
public class MiniLoadingDialog extends BaseAppCompatDialog implements IMessageLoader {
    private MiniLoadingView mLoadingView;
    private TextView mTvTipMessage;

    private ImageView load_iv;


    public MiniLoadingDialog(Context context) {
        super(context, R.style.DialogTheme, R.layout.xui_dialog_loading_mini);
        // Uses the default loading message when none is given.
        initView("数据加载中…");
    }

    public MiniLoadingDialog(Context context, String tipMessage) {
        super(context, R.style.DialogTheme, R.layout.xui_dialog_loading_mini);
        initView(tipMessage);
    }

    public MiniLoadingDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.xui_dialog_loading_mini);
        initView("数据加载中…");
    }

    public MiniLoadingDialog(Context context, int themeResId, String tipMessage) {
        super(context, themeResId, R.layout.xui_dialog_loading_mini);
        initView(tipMessage);
    }

    /**
     * Runs after the base constructor has inflated the layout, so these lookups search that
     * content view.
     */
    private void initView(String tipMessage) {
        mLoadingView = (MiniLoadingView) findViewById(R.id.mini_loading_view);
        mTvTipMessage = (TextView) findViewById(R.id.tv_tip_message);
        load_iv = (ImageView) findViewById(R.id.load_iv);
        updateMessage(tipMessage);
        // Turns off only outside-tap closing. Cancelable stays true from the base setup.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updateMessage(String message) {
        // Skips the update when the layout has no message view.
        if (mTvTipMessage != null) {
            mTvTipMessage.setText(message);
        }
    }

    @Override
    public void recycle() {
    }

    @Override
    public void updateMessage(int resId) {
        updateMessage(getString(resId));
    }

    @Override
    public void show() {
        // Starts the GIF only once the dialog is showing.
        super.show();
        Glide
                .with(getContext())
                .asGif()
                .load(R.drawable.refresh_bg_gray)
                .into(load_iv);
    }


    public void hideLoad(){
        // Loading 0 replaces the running GIF in the image view before the dialog closes.
        Glide.with(getContext()).asGif().load(0).into(load_iv);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isLoading() {
        // Loading means the dialog is currently showing.
        return isShowing();
    }

    @Override
    public void setLoadingCancelListener(DialogOnclickListener listener) {
        mLoadingCancelListener = listener;
    }
    private DialogOnclickListener mLoadingCancelListener;

}
