/*
 * Shows a bottom-anchored, full-width sheet offering delete and cancel actions. The base dialog
 * inflates the layout, and clicks are forwarded to the listener's Affirm or Cancel. Neither button
 * dismisses the dialog itself, so closing it is left to the listener.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lorlerel.dialog.BaseAppCompatDialog;
import cn.lorlerel.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

/**
 * 删除训练记录
 */
public class DialogDeleteRecords extends BaseAppCompatDialog implements View.OnClickListener {

	private final DialogOnclickListener onClickListener;
	private TextView tv_delete,tv_cancel;
	
	public DialogDeleteRecords(Context context, DialogOnclickListener onClickListener) {
		super(context, R.layout.dialog_delete_records);
		this.onClickListener = onClickListener;
		initUi();
	}

	public void initUi(){
		setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		tv_delete = findViewById(R.id.tv_delete);
		tv_cancel = findViewById(R.id.tv_cancel);
		
		tv_delete.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		
	}

	/**
	 * Relabels and recolors the delete button. The color argument is a color resource id resolved
	 * through ContextCompat, not a raw ARGB value. If the view was not found in the layout, the
	 * call returns quietly.
	 */
	public void setAffirm(String title, int color) {
		if (tv_delete == null)
			return;
		tv_delete.setText(title);
		tv_delete.setTextColor(ContextCompat.getColor(getContext(), color));
	}
	
	/**
	 * Works like setAffirm, but for the cancel button: the color is also a resource id, and a
	 * missing view makes it a no-op.
	 */
	public void setCancel(String title, int color) {
		if (tv_cancel == null)
			return;
		tv_cancel.setText(title);
		tv_cancel.setTextColor(ContextCompat.getColor(getContext(), color));
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancel){
			onClickListener.Cancel();
		}else if (v.getId() == R.id.tv_delete){
			onClickListener.Affirm();
		}
	}
}
