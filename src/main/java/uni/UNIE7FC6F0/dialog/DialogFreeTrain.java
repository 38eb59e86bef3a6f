/*
 * Shows a full-width dialog pinned to the bottom of the screen that back presses and outside taps
 * cannot close, and hands taps on its two images to the supplied listener: the confirm image calls
 * Affirm, the return image calls Cancel.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import cn.lorlerel.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogFreeTrain extends AppCompatDialog {
    private DialogOnclickListener dialogOnclickListener = null;

    public DialogFreeTrain(Context context, DialogOnclickListener dialogOnclickListener) {
        super(context, R.style.DialogTheme);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_free_traiin);
        this.dialogOnclickListener = dialogOnclickListener;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        // Changes to the attributes object apply only once they are written back here.
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ImageView affirmImage=findViewById(R.id.affirm_iv);
        ImageView returnImage=findViewById(R.id.return_iv);
        // The listener must be non-null, since each tap calls it directly.
        affirmImage.setOnClickListener(v -> dialogOnclickListener.Affirm());
        returnImage.setOnClickListener(v -> dialogOnclickListener.Cancel());
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }
}
