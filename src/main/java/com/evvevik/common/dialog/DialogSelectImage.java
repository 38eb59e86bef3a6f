package com.evvevik.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.evvevik.common.R;
import com.evvevik.common.interfaces.AffirmParamOnclickListener;

/**
 * Bottom dialog choosing where a photo comes from: the listener gets "1" for the camera (the
 * dialog stays open for the caller to dismiss) and "2" for the album (the dialog closes).
 */
public class DialogSelectImage extends AppCompatDialog implements View.OnClickListener {

    private final AffirmParamOnclickListener onClickListener;

    public DialogSelectImage(Context context, AffirmParamOnclickListener onClickListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_select_image);
        this.onClickListener = onClickListener;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        findViewById(R.id.take_photo_ll).setOnClickListener(this);
        findViewById(R.id.select_photo_ll).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    /** Avatar URL and scale account id of the user being edited; the scale user screen keeps them here. */
    private String picUrl = "";
    private String scaleAccountId = "";

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getScaleAccountId() {
        return scaleAccountId;
    }

    public void setScaleAccountId(String scaleAccountId) {
        this.scaleAccountId = scaleAccountId;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.take_photo_ll) {
            onClickListener.Affirm("1");
        } else {
            if (id == R.id.select_photo_ll) onClickListener.Affirm("2");
            dismiss();
        }
    }
}
