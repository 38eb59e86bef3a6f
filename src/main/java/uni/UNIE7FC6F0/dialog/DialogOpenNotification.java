/*
 * Shows a fixed-width, non-cancelable prompt asking the user to enable phone notifications. The
 * open button sends the user to the system notification settings through Utils and closes; the
 * back icon only closes. Clicks arrive through the base dialog's setonClick hook rather than
 * onClick.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlerel.dialog.BaseAppCompatDialog;
import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.utils.Utils;

import uni.UNIE7FC6F0.R;

//检查手机通知权限
public class DialogOpenNotification extends BaseAppCompatDialog {

	public DialogOpenNotification(Context context, int res) {
		super(context, res);
		ImageView tvReturn = findViewById(R.id.tv_return);
		TextView tvOpen = findViewById(R.id.tv_open);
		// Width is 283dp converted to pixels for the current screen density, and height wraps the
		// content.
		setDialogSize(DisplayUtil.dp2px(283), ViewGroup.LayoutParams.WRAP_CONTENT);
		canCancel(false);
		tvReturn.setOnClickListener(this);
		tvOpen.setOnClickListener(this);
	}

	@Override
	protected void setonClick(View view) {
		if (view.getId() == R.id.tv_return)
			dismiss();
		else if (view.getId() == R.id.tv_open) {
			Utils.intentSettingNotify(mContentView.getContext());
			dismiss();
		}
	}

}
