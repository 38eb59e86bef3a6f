/*
 * Shows a full-screen, non-cancelable start-training dialog. The start button calls the listener's
 * Affirm and the return row calls Cancel, and neither dismisses the dialog. The listener comes
 * from the constructor and can be replaced later through setOnClickListener.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lorlerel.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

//开始训练
public class DialogStart extends Dialog implements View.OnClickListener {

	private DialogOnclickListener onClickListener;

	public DialogStart(@NonNull Context context,DialogOnclickListener onClickListener) {
		super(context, R.style.DialogTheme);
		setContentView(R.layout.dialog_start);
		this.onClickListener = onClickListener;
		initUi();
	}

	public void initUi(){
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();//获取window属性
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
		// Both dimensions match the parent, so the dialog covers the whole window.
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//高
		getWindow().setAttributes(layoutParams);
		
		TextView tv_start = findViewById(R.id.tv_start);
		LinearLayout ll_return = findViewById(R.id.ll_return);
		
		tv_start.setOnClickListener(this);
		ll_return.setOnClickListener(this);
		
		// Back and outside taps are disabled, which leaves the two buttons as the only way to
		// respond.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	public void setOnClickListener(DialogOnclickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_start){
			onClickListener.Affirm();
		}else if (view.getId() == R.id.ll_return){
			onClickListener.Cancel();
		}
		
	}
}
