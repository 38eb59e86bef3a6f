/*
 * Lets the user type a redeem code and send it to the server through getExchangeVip. A text
 * watcher keeps the clear icon and the button's background in step with whether the field holds
 * text, and the last 12 characters of tv_tel become a tappable span whose text goes to
 * Utils.callInput. Clicks from the clear icon, the button and tv_tel all reach setOnClick. The
 * button posts the code and terminal straight through the API service, since this screen has no
 * presenter, and keeps the subscription so onDestroy can dispose of it.
 */
package uni.UNIE7FC6F0.view.user;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.utils.Utils;
import com.yd.lorlerel.view.XToast;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * 兑换码
 */
public class CDKeyActivity extends BaseActivity {
    @BindView(R.id.cdkey_et)
    EditText cdkey_et;
    @BindView(R.id.bt)
    TextView bt;
    @BindView(R.id.edit_clear_iv)
    ImageView edit_clear_iv;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    /**
     * Request body for the exchange call; the same two keys are overwritten on each tap.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    /**
     * Latest exchange request, disposed in onDestroy so its callbacks stop once the screen closes.
     */
    private Disposable disposable;

    @Override
    protected int setContentView() {
        return R.layout.activity_cdkey;
    }

    @Override
    protected void initUi(View root) {
        showShawDown();
        showBackArrow(R.string.cdkey_title);

        cdkey_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon and shows the a7 background; any text shows the
                // icon and the 51 background.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(cdkey_et.getText())) {
                    edit_clear_iv.setVisibility(View.GONE);
                    bt.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.shape25_blue_a7));
                } else {
                    edit_clear_iv.setVisibility(View.VISIBLE);
                    bt.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.shape25_blue_51));
                }
            }
        });


        // tv_tel's text must be at least 12 characters long, or setSpan below gets a negative
        // start and throws.
        SpannableString spannableString = new SpannableString(tv_tel.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Only the spanned 12 characters are passed, not the whole text of the view.
                String tel = tv_tel.getText().toString();
                Utils.callInput(CDKeyActivity.this, tel.substring(tel.length() - 12));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in a fixed opaque color with no underline, overriding the
                // default link look.
                ds.setColor(0xFF51B7DC);
                ds.setUnderlineText(false);
            }
        };
        // the last 12 characters of the text are the clickable phone number
        spannableString.setSpan(clickableSpan, spannableString.length() - 12, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tel.setText(spannableString);
        // LinkMovementMethod is needed for the span to receive taps.
        tv_tel.setMovementMethod(LinkMovementMethod.getInstance());


        // tv_tel has no case in setOnClick's switch, so its clicks fall to the empty default.
        tv_tel.setOnClickListener(this);
        edit_clear_iv.setOnClickListener(this);
        bt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }


    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.edit_clear_iv:
                // Clearing the text fires the watcher, which hides this icon again and restores
                // the a7 background.
                cdkey_et.setText("");
                break;
            case R.id.bt:
                // An empty code is refused locally with a hint, and no request is sent.
                if (TextUtils.isEmpty(cdkey_et.getText())) {
                    XToast.normal(App.getContext(), R.string.cdkey_hint).show();
                    return;
                }

                hashMap.put("code", cdkey_et.getText().toString());
                hashMap.put("terminal", ApiEngine.getTerminal(this));
                // The reply is delivered on the threads RxSchedulers.switchThread sets; a non-200
                // status shows the server's message instead of the success text.
                disposable = ApiEngine.getInstance().getApiService().getExchangeVip(hashMap).compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (data.getStatus() == 200) {
                            XToast.normal(App.getContext(), "兑换成功").show();
                        } else {
                            XToast.normal(App.getContext(), data.getMessage()).show();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        XToast.normal(App.getContext(), message).show();
                    }
                });
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter: the only request is made directly in setOnClick.
        return null;
    }
}
