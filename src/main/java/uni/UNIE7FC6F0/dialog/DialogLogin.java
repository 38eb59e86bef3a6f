/*
 * Presents the login consent prompt: a text with two in-line links that open the agreement and
 * clause web pages, plus confirm and cancel buttons. Neither the back button nor an outside tap
 * can cancel it, so the user must choose a button. Either choice calls the listener and then
 * closes the dialog.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogLogin extends Dialog implements View.OnClickListener {
    private DialogOnclickListener onClickListener;


    public DialogLogin(Context context, DialogOnclickListener onclickListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_login);
        this.onClickListener = onclickListener;
        initUi();
    }

    public void initUi() {
        TextView tv_content = findViewById(R.id.tv_content);
        TextView affirm_tv = findViewById(R.id.affirm_tv);
        TextView cancel_tv = findViewById(R.id.cancel_tv);
        // The two spans cover fixed character ranges of the login_hint string: 37 to 43 and 44 to
        // 50, end exclusive. Changing that string's wording or translation means moving these
        // offsets, and setSpan throws if an end passes the text length.
        SpannableString spanText = new SpannableString(getContext().getString(R.string.login_hint));
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new RouterConstant.AWebViewActivity().go(getContext(), new WebBean(AppConstant.INSTANCE.getURL_AGREEMENT(), true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 0xff17d2e3 is the fully opaque form of the accent colour used in the other
                // dialogs. Underlining is turned off so the links show as coloured words.
                ds.setColor(0xff17d2e3);
                ds.setUnderlineText(false);
            }
        }, 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new RouterConstant.AWebViewActivity().go(getContext(), new WebBean(AppConstant.INSTANCE.getURL_CLAUSE(), true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff17d2e3);
                ds.setUnderlineText(false);
            }

        }, 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spanText);
        // LinkMovementMethod lets taps reach the ClickableSpans; without it the links render but
        // do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        affirm_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnClickListener(DialogOnclickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Any view other than affirm_tv, meaning cancel_tv, counts as cancel. The listener must be
     * non-null, and the dialog is dismissed after the callback returns.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.affirm_tv) {
            onClickListener.Affirm();
        } else {
            onClickListener.Cancel();
        }
        this.dismiss();
    }
}
