/*
 * Lets the user redeem a membership code. Typing in the code field toggles the clear icon and the
 * button background. The phone number at the end of tv_tel becomes tappable and starts a call. The
 * button sends the code and terminal id to the exchange endpoint, then shows a success toast or
 * the server's message. Each request goes into a CompositeDisposable that onDestroy disposes, and
 * onCreatePresenter returns null because requests go straight to ApiEngine.
 */
package uni.UNIE7FC6F0.view.user.vip;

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

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.utils.Utils;

import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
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
 * 兑换VIP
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
     * Reused on every button press: the "code" and "terminal" keys are overwritten each time
     * rather than a new map being built.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Holds only the latest exchange request; earlier ones stay reachable through disposables.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initUi(View view) {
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
                // Both checks read the same text. An empty field hides the clear icon and sets the
                // a7 background; any typed character shows the icon and sets the 51 background.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(cdkey_et.getText())) {
                    edit_clear_iv.setVisibility(View.GONE);
                    bt.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.shape25_blue_a7));
                } else {
                    edit_clear_iv.setVisibility(View.VISIBLE);
                    bt.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.shape25_blue_51));
                }
            }
        });
        // The span covers the last 12 characters of the layout's text, so that text needs at least
        // 12 characters; for a 20-character string the span runs from index 8 to 20.
        SpannableString msp = new SpannableString(tv_tel.getText().toString());
        // 末尾12个字符为可点击的电话号码
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Dials using only the 12 spanned characters at the end of tv_tel.
                String tel = tv_tel.getText().toString();
                Utils.callInput(CDKeyActivity.this, tel.substring(tel.length() - 12));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the tappable part in the opaque ARGB colour 0xFF51B7DC and removes the
                // default link underline.
                ds.setColor(0xFF51B7DC);
                ds.setUnderlineText(false);
            }
        }, msp.length() - 12, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tel.setText(msp);
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the
        // span's onClick would not fire.
        tv_tel.setMovementMethod(LinkMovementMethod.getInstance());
        // tv_tel also reports to setOnClick, which has no branch for its id.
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
        // Each case matches one of the click listeners registered at the end of initUi.
        switch (v.getId()) {
            case R.id.edit_clear_iv:
                cdkey_et.setText("");
                break;
            case R.id.bt:
                // An empty field stops here with the cdkey_hint toast, so no request is sent.
                if (TextUtils.isEmpty(cdkey_et.getText())) {
                    ToastUtils.show(R.string.cdkey_hint);
                    return;
                }
                hashMap.put("code", cdkey_et.getText().toString());
                hashMap.put("terminal", ApiEngine.getTerminal(this));
                // Every request is also tracked in disposables, so onDestroy disposes all of them.
                disposable = ApiEngine.getInstance().getApiService().getExchangeVip(hashMap).compose(RxSchedulers.switchThread())
                        .subscribeWith(new BaseObserver<BaseResponse>() {
                            @Override
                            protected void onSuccess(BaseResponse baseResponse) {
                                // Only status 200 counts as redeemed; any other status shows the
                                // server's message, and failures reported by BaseObserver go to
                                // onFailure instead.
                                if (baseResponse.getStatus() == 200) {
                                    ToastUtils.show("兑换成功");
                                } else {
                                    ToastUtils.show(baseResponse.getMessage());
                                }
                            }

                            @Override
                            protected void onFailure(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                disposables.add(disposable);
                break;
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_cdkey;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the latest request directly, then the composite, which cancels every tracked
        // request and disposes anything added to it afterwards.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposables.dispose();
    }
}
