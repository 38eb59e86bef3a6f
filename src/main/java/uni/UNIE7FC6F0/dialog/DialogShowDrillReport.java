/*
 * Shows an image dialog that loads the picture at the given url with Glide, using the options from
 * Utils. Tapping the image notifies the listener set through setOnClickListener, and the close
 * icon dismisses.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;

import uni.UNIE7FC6F0.R;

//首页广告
public class DialogShowDrillReport extends AppCompatDialog implements View.OnClickListener {

    private AffirmOnclickListener onClickListener;

    public DialogShowDrillReport(@NonNull Context context, String url) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_advertising);
        ImageView iv_advertis = findViewById(R.id.iv_advertis);
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        // The load starts in the constructor, so it begins before show is called.
        Glide.with(getContext()).load(url).apply(Utils.getGlideOptions(getContext())).into(iv_advertis);
        iv_cancel.setOnClickListener(this);
        iv_advertis.setOnClickListener(this);
    }

    public void setOnClickListener(AffirmOnclickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An image tap leaves the dialog open, so whether it closes is up to the listener.
            case R.id.iv_advertis:
                onClickListener.Affirm();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
}
