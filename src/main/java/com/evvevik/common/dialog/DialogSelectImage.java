package com.evvevik.common.dialog;

import android.content.Context;

import com.evvevik.common.interfaces.AffirmParamOnclickListener;

/**
 * The photo source choice (camera "1", album "2") for screens that listen through the common
 * module's listener: the app's bottom dialog, answering that listener.
 */
public class DialogSelectImage extends uni.UNIE7FC6F0.dialog.DialogSelectImage {

    public DialogSelectImage(Context context, AffirmParamOnclickListener onClickListener) {
        super(context, onClickListener::Affirm);
    }
}
