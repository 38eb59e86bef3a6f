/*
 * Shows a full-width dialog for editing a name, using the listener supplied at construction. The
 * text field can be prefilled through setName, and a clear icon empties it. Confirming passes the
 * entered text to the listener. A text watcher makes the clear icon's visibility follow the
 * field's content. The field is emptied after each confirmation, so a reused dialog starts blank.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;

import com.hjq.toast.ToastUtils;

import uni.UNIE7FC6F0.R;

//修改名称的dialog
public class DialogAlterName extends AppCompatDialog implements View.OnClickListener {

	private AffirmParamOnclickListener onClickListener;
	private EditText alter_et;
	private ImageView delete_iv;
	
	public DialogAlterName(Context context, AffirmParamOnclickListener onClickListener) {
		super(context,R.style.DialogTheme);
		setContentView(R.layout.dialog_alter_name);
		this.onClickListener = onClickListener;
		initUi();
	}

	/**
	 * Runs from the constructor after setContentView, so the ids looked up below resolve in the
	 * inflated layout.
	 */
	public void initUi(){
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高
		window.setAttributes(layoutParams);
		
		TextView affirm_tv = findViewById(R.id.affirm_tv);
		TextView cancel_tv = findViewById(R.id.cancel_tv);
		alter_et = findViewById(R.id.alter_et);
		delete_iv = findViewById(R.id.delete_iv);

		affirm_tv.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
		delete_iv.setOnClickListener(this);
		
		alter_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Hides the clear icon whenever the field is empty. This also covers setName and
				// the delete button, because setText fires this watcher as well.
				delete_iv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * A null or empty name is ignored and the current text is kept. Otherwise the cursor moves to
	 * the end, so "Tom" puts it at index 3.
	 */
	public void setName(String name) {
		if (TextUtils.isEmpty(name))
			return;
		alter_et.setText(name);
		alter_et.setSelection(name.length());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.cancel_tv:
				dismiss();
				break;
			case R.id.affirm_tv:
				String name = alter_et.getText().toString();
				// Empty input shows a hint toast and returns without dismissing, so the user can
				// correct the text.
				if (TextUtils.isEmpty(name) || name.length() < 1) {
					ToastUtils.show("输入1-15的字符；可由中英文、数字和符号组成");
					return;
				}
				// Dismisses before the callback and clears the field afterwards, so the listener
				// still receives the typed text while the next show begins empty.
				dismiss();
				onClickListener.Affirm(name);
				alter_et.setText("");
				break;
			case R.id.delete_iv:
				alter_et.setText("");
				break;
		}
	}
}
