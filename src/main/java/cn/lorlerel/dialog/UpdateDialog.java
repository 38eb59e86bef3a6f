/*
 * App update prompt that shows a version name and release notes. The update button hands control
 * to the listener. The close icon dismisses the dialog. setVersionName decides whether the update
 * can be skipped.
 */
package cn.lorlerel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlerel.R;
import cn.lorlerel.interfaces.AffirmOnclickListener;

public class UpdateDialog extends BaseAppCompatDialog {
    private ImageView cancel_iv;
    private TextView update_tv,version_name_tv,content_tv;
    private AffirmOnclickListener listener;
    public UpdateDialog(Context context, AffirmOnclickListener listener) {
        super(context,R.layout.dialog_update);
        this.listener = listener;
        initData();
    }

    public void initData() {
        // Outside taps never close this dialog. Only the icon, or the back key when allowed, can
        // close it.
        setCanceledOnTouchOutside(false);
        cancel_iv = findViewById(R.id.cancel_iv);
        update_tv = findViewById(R.id.update_tv);
        version_name_tv = findViewById(R.id.version_name_tv);
        content_tv = findViewById(R.id.content_tv);
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.dismiss();
            }
        });

        update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this call, so the listener must close it or move on.
                listener.Affirm();
            }
        });
    }


    public void setVersionName(String versionName,String content,boolean isSkip){
        version_name_tv.setText(versionName);
        content_tv.setText(content);
        // When isSkip is false, both the close icon and the back key are disabled, leaving the
        // update button as the only action.
        cancel_iv.setVisibility(isSkip?View.VISIBLE:View.GONE);
        setCancelable(isSkip);
    }
}
