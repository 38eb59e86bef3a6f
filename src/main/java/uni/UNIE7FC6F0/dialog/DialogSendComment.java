/*
 * Shows a bottom input dialog for typing a live-room chat message. The message is sent with either
 * the send button or the keyboard's send action, going to the listener set through
 * setOnClickListener. The layout is inflated in onCreate, not the constructor, so the views exist
 * only once the dialog has been created; showEditText checks for this. A text watcher keeps the
 * clear icon, the send button's background and its clickability matched to whether the field is
 * empty.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lorlerel.interfaces.EditextSendOnclickListener;
import cn.lorlerel.utils.Utils;

import com.hjq.toast.ToastUtils;

import uni.UNIE7FC6F0.R;

//直播间聊天内容输入
public class DialogSendComment extends AppCompatDialog {
	private EditextSendOnclickListener onClickListener;
	private EditText video_live_et;
	private ConstraintLayout parent_view;
	private TextView tv_send;
	
	/**
	 * Only applies the theme here; all view setup waits for onCreate.
	 */
	public DialogSendComment(@NonNull Context context) {
		super(context,R.style.DialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_send_comment);
		initUi();
		
	}
	
	public void initUi(){
		video_live_et = findViewById(R.id.video_live_et);
		parent_view = (ConstraintLayout)findViewById(R.id.parent_view);
		tv_send = (TextView)findViewById(R.id.tv_send);
		ImageView barrage_delete_iv = findViewById(R.id.barrage_delete_iv);

		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高
		layoutParams.gravity = Gravity.BOTTOM;//显示在屏幕下方
		// Zero dim keeps the screen behind the input fully visible instead of darkening it.
		layoutParams.dimAmount = 0.0f;
		window.setAttributes(layoutParams);
		
		// The button sends the text and hides the keyboard, but it neither clears the field nor
		// dismisses, unlike the keyboard send action below.
		tv_send.setOnClickListener(view -> {
			onClickListener.SendBarrage(video_live_et.getText().toString());
			Utils.hideInput(video_live_et);
		});
		// Starts unclickable while the field is empty, and the watcher updates this on every later
		// edit.
		tv_send.setClickable(!TextUtils.isEmpty(video_live_et.getText()));
		
		video_live_et.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				// An empty send shows a toast and returns true to consume the action, so the
				// keyboard and dialog stay up.
				if (TextUtils.isEmpty(v.getText())) {
					ToastUtils.show(R.string.barrage_empty_content);
					return true;
				}
				Utils.hideInput(video_live_et);
				onClickListener.SendBarrage(v.getText().toString());
				video_live_et.setText("");
				dismiss();
			}
			// Returns false for other actions and also after a successful send, leaving the event
			// to the default handling too.
			return false;
		});
		barrage_delete_iv.setOnClickListener(view -> video_live_et.setText(""));
		video_live_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				barrage_delete_iv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
				// The background switches between the unsend and send shapes, and clickable and
				// focusable follow the same empty check.
				tv_send.setBackground(TextUtils.isEmpty(s) ? getContext().getResources().getDrawable(R.drawable.shape18_comment_unsend) : getContext().getResources().getDrawable(R.drawable.shape18_comment_send));
				tv_send.setClickable(!TextUtils.isEmpty(s));
				tv_send.setFocusable(!TextUtils.isEmpty(s));
			}
		});
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Call only after the dialog has been created, since video_live_et is assigned in onCreate.
	 * Clearing focus first and then emptying the field lets the watcher hide the clear icon and
	 * disable send.
	 */
	public void clear() {
		video_live_et.clearFocus();
		video_live_et.setText("");
	}

	public void showEditText() {
		if (video_live_et != null)
			Utils.showInput(video_live_et);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			if (event.getY() <= parent_view.getHeight()){
				dismiss();
			}
		}
		return true;
	}

	public void setOnClickListener(EditextSendOnclickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
