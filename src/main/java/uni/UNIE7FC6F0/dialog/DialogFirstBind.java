/*
 * Shows a prompt inviting the user to bind, with a remote image loaded by Glide. Tapping the image
 * confirms and the close icon cancels. Each tap notifies the listener set through
 * setOnClickListener and then dismisses.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.lorlerel.interfaces.DialogOnclickListener;

import com.bumptech.glide.Glide;

import uni.UNIE7FC6F0.R;

//去绑定对话框
public class DialogFirstBind extends Dialog implements View.OnClickListener {

	private DialogOnclickListener onClickListener;

	public DialogFirstBind(Context context) {
		super(context, R.style.DialogTheme);
		setContentView(R.layout.dialog_first_bind);
		ImageView ivIcon = findViewById(R.id.ivIcon);
		// The image view doubles as the confirm button, which is why it gets a click listener
		// below alongside the close icon.
		Glide.with(getContext()).load("https://static.vendor.example/other/20220518/pic_Pop_ups%403x.png").into(ivIcon);
		ImageView ivCancel = findViewById(R.id.ivCancel);
		ivIcon.setOnClickListener(this);
		ivCancel.setOnClickListener(this);
	}

	public void setOnClickListener(DialogOnclickListener onClickListener) {
		this.onClickListener = onClickListener;
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		// In both branches the listener runs before dismiss, so it sees the dialog still showing.
		if (id == R.id.ivCancel) {
			onClickListener.Cancel();
			dismiss();
		} else if (id == R.id.ivIcon) {
			onClickListener.Affirm();
			dismiss();
		}
	}
}
