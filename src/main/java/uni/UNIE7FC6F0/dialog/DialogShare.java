/*
 * Shows a bottom share sheet with four target checkboxes. Each checkbox reports a fixed code to
 * the listener: wechat "0", moments "1", qq "2", weibo "3"; the cancel icon closes. One
 * constructor uses full width and 260dp height, the other takes explicit sizes, and both go
 * through the same setup method.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.lorlerel.dialog.BaseAppCompatDialog;
import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.utils.DisplayUtil;

import uni.UNIE7FC6F0.R;

/**
 * 分享
 */
public class DialogShare extends BaseAppCompatDialog {
	
	private AffirmParamOnclickListener paramOnclickListener;

	public DialogShare(Context context, AffirmParamOnclickListener tonClickListener) {
		super(context, R.layout.dialog_share);
		paramOnclickListener = tonClickListener;
		initUi();
	}

	/**
	 * The width and height go straight to setDialogSize, which the default overload also feeds
	 * with MATCH_PARENT.
	 */
	public DialogShare(Context context, AffirmParamOnclickListener tonClickListener, int width, int height) {
		super(context, R.layout.dialog_share);
		paramOnclickListener = tonClickListener;
		initUi(width, height);
	}

	private void initUi() {
		initUi(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(260));
	}

	private void initUi(int width, int height) {
		ImageView iw = findViewById(R.id.iv_cancel);
		CheckBox wechat = findViewById(R.id.cb_wechat);
		CheckBox moments = findViewById(R.id.cb_moments);
		CheckBox qq = findViewById(R.id.cb_qq);
		CheckBox weibo = findViewById(R.id.cb_weibo);

		iw.setOnClickListener(this);
		weibo.setOnClickListener(this);
		qq.setOnClickListener(this);
		moments.setOnClickListener(this);
		wechat.setOnClickListener(this);

		// Anchors the sheet to the bottom of the screen after the listeners are attached.
		setDialogSize(width, height, Gravity.BOTTOM);
	}
	
	@Override
	protected void setonClick(View v) {
		// Choosing a target does not dismiss the sheet; only cancel closes it, so the listener
		// must close it after sharing if needed.
		if (v.getId() == R.id.iv_cancel) {
			dismiss();
		} else if (v.getId() == R.id.cb_wechat) {
			paramOnclickListener.Affirm("0");
		} else if (v.getId() == R.id.cb_moments) {
			paramOnclickListener.Affirm("1");
		} else if (v.getId() == R.id.cb_qq) {
			paramOnclickListener.Affirm("2");
		} else if (v.getId() == R.id.cb_weibo) {
			paramOnclickListener.Affirm("3");
		}
	}
}
