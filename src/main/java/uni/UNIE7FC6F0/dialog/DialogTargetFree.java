/*
 * Shows a full-screen, non-cancelable dialog in one of two variants picked by isFreeAddSport: the
 * add-sport block or the skipping button. The skipping button and end both call Affirm, and
 * continue calls Cancel. A training record can be stored on the dialog with setRecords, and the
 * listener can read it back through getRecords.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lorlerel.bean.TrainRecordsBean;
import cn.lorlerel.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogTargetFree extends Dialog implements View.OnClickListener {
	/**
	 * This record is kept only for the caller; nothing in the dialog reads it.
	 */
	private TrainRecordsBean.DeviceTrainBO addRecordsBean;

	private DialogOnclickListener onClickListener;

	public DialogTargetFree(@NonNull Context context, DialogOnclickListener onClickListener) {
		super(context, R.style.DialogTheme);
		setContentView(R.layout.dialog_target_free);
		this.onClickListener = onClickListener;
		// The two-argument constructor defaults to the add-sport variant.
		initUi(true);
	}
	
	public DialogTargetFree(@NonNull Context context, DialogOnclickListener onClickListener, boolean isFreeAddSport) {
		super(context, R.style.DialogTheme);
		setContentView(R.layout.dialog_target_free);
		this.onClickListener = onClickListener;
		initUi(isFreeAddSport);
	}

	public void setRecords(TrainRecordsBean.DeviceTrainBO addRecordsBean) {
		this.addRecordsBean = addRecordsBean;
	}
	
	public TrainRecordsBean.DeviceTrainBO getRecords() {
		return addRecordsBean;
	}
	
	public void initUi(boolean isFreeAddSport){
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//高
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
		window.setAttributes(layoutParams);
		
		LinearLayout ll_add_sport = findViewById(R.id.ll_add_sport);//自由运动
		TextView tv_skipping_sport = findViewById(R.id.tv_skipping_sport);//普通跳绳
		TextView tv_continue = findViewById(R.id.tv_continue);
		TextView tv_end = findViewById(R.id.tv_end);
		// Exactly one of the two is visible: true shows ll_add_sport and hides tv_skipping_sport,
		// and false does the reverse.
		ll_add_sport.setVisibility(isFreeAddSport ? View.VISIBLE : View.GONE);
		tv_skipping_sport.setVisibility(isFreeAddSport ? View.GONE : View.VISIBLE);
		// ll_add_sport gets no listener here, so in that variant end and continue are the buttons
		// that respond.
		tv_skipping_sport.setOnClickListener(this);
		tv_end.setOnClickListener(this);
		tv_continue.setOnClickListener(this);
		
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	@Override
	public void onClick(View v) {
		// A hidden tv_skipping_sport cannot be tapped, so in the add-sport variant only end
		// reaches Affirm.
		if (v.getId() == R.id.tv_skipping_sport || v.getId() == R.id.tv_end){
			onClickListener.Affirm();
		}else if (v.getId() == R.id.tv_continue){
			onClickListener.Cancel();
		}
	}
}
