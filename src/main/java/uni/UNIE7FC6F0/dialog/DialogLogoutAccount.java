/*
 * Asks the user to confirm an account action with update and cancel buttons, and reports the
 * choice through a DialogListener, passing itself and a code.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.evvevik.common.interfaces.DialogListener;

import uni.UNIE7FC6F0.R;

public class DialogLogoutAccount  extends AppCompatDialog implements View.OnClickListener{
    private DialogListener onClickListener;
    private TextView tv_cancel;


    public DialogLogoutAccount(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_logout_account);
        TextView tv_update = findViewById(R.id.tv_update);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_update.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void setOnClickListener(DialogListener onclickListener) {
        this.onClickListener = onclickListener;
    }



    /**
     * Cancel reports 1 and update reports 0, the reverse of DialogNetWork's numbering. The dialog
     * does not dismiss itself, and setOnClickListener must be called before any tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onClickListener.onClock(this, 1);
                break;
            case R.id.tv_update:
                onClickListener.onClock(this, 0);
                break;
        }
    }
}
