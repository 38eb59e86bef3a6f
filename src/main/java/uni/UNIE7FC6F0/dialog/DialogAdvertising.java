/*
 * A themed dialog that loads a remote image with rounded corners and has a cancel icon. The cancel
 * icon dismisses the dialog. A tap on the image is forwarded to a listener supplied through
 * setOnClickListener and does not close the dialog.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.lorlerel.interfaces.AffirmOnclickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import uni.UNIE7FC6F0.R;

public class DialogAdvertising extends Dialog implements View.OnClickListener {

    private ImageView ivAdvertis, ivCancel;
    private AffirmOnclickListener OnClickListener;

    /**
     * The image request starts inside the constructor, so the URL must be known at construction;
     * RoundedCorners takes its 45 radius in pixels.
     */
    public DialogAdvertising(Context context, String url) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_advertising);
        ivAdvertis = findViewById(R.id.iv_advertis);
        ivCancel = findViewById(R.id.iv_cancel);
        //使用圆角加载
        Glide.with(getContext()).load(url).
                transform(new RoundedCorners(45)).into(ivAdvertis);
        ivCancel.setOnClickListener(this);
        ivAdvertis.setOnClickListener(this);

    }

    public void setOnClickListener(AffirmOnclickListener OnClickListener) {
        this.OnClickListener = OnClickListener;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_advertis:
                // setOnClickListener must have been called before the image is tapped, since the
                // listener is used unchecked.
                OnClickListener.Affirm();
                break;

        }
    }
}
