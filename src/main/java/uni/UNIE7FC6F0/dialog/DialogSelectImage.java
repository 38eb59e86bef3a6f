/*
 * Shows a bottom sheet for choosing an image source, reporting to the listener given at
 * construction. Taking a photo reports "1", picking from the gallery reports "2", and cancel just
 * closes.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;

import uni.UNIE7FC6F0.R;

//选择图像的dialog
public class DialogSelectImage extends AppCompatDialog implements View.OnClickListener {

	private AffirmParamOnclickListener onClickListener;
	
	public DialogSelectImage(Context context, AffirmParamOnclickListener onClickListener) {
		super(context,R.style.DialogTheme);
		setContentView(R.layout.dialog_select_image);
		this.onClickListener = onClickListener;
		initUi();
	}

	public void initUi(){
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高
		layoutParams.gravity = Gravity.BOTTOM;//显示在屏幕下方
		window.setAttributes(layoutParams);
		
		LinearLayout take_photo_ll = findViewById(R.id.take_photo_ll);
		LinearLayout select_photo_ll = findViewById(R.id.select_photo_ll);
		TextView cancel_tv = findViewById(R.id.cancel_tv);
		
		take_photo_ll.setOnClickListener(this);
		select_photo_ll.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Taking a photo keeps the dialog open, because the break stops control from reaching
			// dismiss.
			case R.id.take_photo_ll:
				onClickListener.Affirm("1");
				break;
			case R.id.select_photo_ll:
				// The code "2" is sent before the fall-through below, so the listener runs while
				// the dialog is still showing.
				onClickListener.Affirm("2");
				// 选择相册后继续关闭对话框
			case R.id.cancel_tv:
				dismiss();
				break;
		}
	}
}
