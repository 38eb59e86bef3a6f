/*
 * Shows a non-cancelable prompt offering an equipment update. When isForceUpdate is true the
 * cancel button is hidden, leaving the update action as the only way forward. The listener is set
 * after construction through setOnClickListener and needs to be in place before either button is
 * tapped.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import cn.lorlerel.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogEquipmentUpdate extends AppCompatDialog implements View.OnClickListener {
	private DialogOnclickListener onClickListener;
	private TextView tv_cancel;

	public DialogEquipmentUpdate(@NonNull Context context, boolean isForceUpdate) {
		super(context,R.style.DialogTheme);
		setContentView(R.layout.dialog_equipment_update);
		setCanceledOnTouchOutside(false);
		// Back and outside taps are both disabled, so the dialog closes only through its buttons.
		setCancelable(false);
		TextView tv_update = findViewById(R.id.tv_update);
		tv_cancel = findViewById(R.id.tv_cancel);
		tv_cancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
		tv_update.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		
	}
	public void setOnClickListener(DialogOnclickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Update leaves the dialog open and closing it is up to the listener, whereas cancel
			// dismisses after notifying.
			case R.id.tv_update:
				onClickListener.Affirm();
				break;
			case R.id.tv_cancel:
				onClickListener.Cancel();
				dismiss();
				break;
		}
	
	}
}
