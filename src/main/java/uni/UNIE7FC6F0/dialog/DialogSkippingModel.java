/*
 * Shows a non-cancelable notice with a single confirm button, and the tap is forwarded to the
 * listener given at construction. Back, outside taps and the button all leave the dialog open, so
 * closing it is left to that listener.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lorlerel.interfaces.AffirmOnclickListener;

import uni.UNIE7FC6F0.R;

/**
 * 点击按钮后提示用户该功能因跳操模式无法使用
 */
public class DialogSkippingModel extends Dialog implements View.OnClickListener {
	private final AffirmOnclickListener dialogOnclickListener;


	public DialogSkippingModel(Context context, AffirmOnclickListener dialogOnclickListener) {
		super(context, R.style.DialogTheme);
		setContentView(R.layout.dialog_skipping_model);
		this.dialogOnclickListener = dialogOnclickListener;
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		TextView tvAffirm = findViewById(R.id.tv_affirm);
		tvAffirm.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		// Only tv_affirm has a click listener, so this is the only branch that can match.
		if (view.getId() == R.id.tv_affirm) {
			dialogOnclickListener.Affirm();
		}
	}
}
