/*
 * Changes the account's phone number in two steps that share one request map and one flag. The
 * send-code button asks the presenter to send a verification code to the entered number, and the
 * alter button submits that number together with the typed code. getCode records which button was
 * pressed last, so onSucceed can read the same status codes either as a code-sent reply, which
 * starts a 59-second resend countdown, or as a change reply, which closes the screen with a
 * result. The countdown's subscription is disposed in onDestroy.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.AlterPresenter;

public class AlterPhoneActivity extends BaseActivity<AlterPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.alter_tv)
    TextView alter_tv;
    @BindView(R.id.send_code_tv)
    TextView send_code_tv;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.code_et)
    EditText code_et;

    /**
     * Reused for both requests: the send-code path clears it first, while the alter path puts
     * code, mobile and env into it without clearing.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    private boolean getCode = true;

    @Override
    protected int setContentView() {
        return R.layout.activity_alter_phone;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.alter_title);
        showShawDown();
        send_code_tv.setOnClickListener(this);
        alter_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.send_code_tv:
                if (TextUtils.isEmpty(phone_et.getText())) {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.phone_hint));
                    return;
                }
                getCode = true;
                hashMap.clear();
                hashMap.put("mobile",phone_et.getText().toString());
                hashMap.put("env", CommonApp.instance.getEnvCode());
                // The second argument selects the request: 1 here for sending the code, and 2
                // below for the number change.
                presenter.getData(hashMap,1);
                break;
            case R.id.alter_tv:
                if (TextUtils.isEmpty(phone_et.getText())) {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.phone_hint));
                    return;
                }
                if (TextUtils.isEmpty(code_et.getText())) {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.code_hint));
                    return;
                }
                getCode = false;
                hashMap.put("code",code_et.getText().toString());
                hashMap.put("mobile",phone_et.getText().toString());
                hashMap.put("env", CommonApp.instance.getEnvCode());
                presenter.getData(hashMap,2);
                break;
        }
    }

    @Override
    protected AlterPresenter onCreatePresenter() {
        return new AlterPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse data) {
        switch (data.getStatus()) {
            case 200:
                // Status 200 with getCode true means the code was sent, so only the countdown
                // starts. Otherwise the change went through, and result code 520 is returned to
                // the caller before the screen closes.
                if (getCode){
                    downTime();
                }else {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.alter_success));
                    setResult(520);
                    finish();
                }
                break;
            case 400:
                if (getCode){
                    CommonContextUtilsKt.toast(getResources().getString(R.string.phone_error));
                }else {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.alter_error));
                }
                break;
            // For 501 the server's own message is shown, and any status other than 200, 400 or 501
            // gives no feedback at all.
            case 501:
                CommonContextUtilsKt.toast(data.getMessage());
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        CommonContextUtilsKt.toast(msg);
    }

    Disposable disposable;

    public void downTime() {
        // The button stays unclickable during the countdown, so no second code request can be sent
        // until it completes.
        send_code_tv.setClickable(false);
        // intervalRange(0, 59, 0, 1, SECONDS) emits 0 through 58 one second apart, starting at
        // once, so the label counts 59, 58 and so on down to 1. On completion it resets the text
        // and re-enables the button. Updates are moved to the main thread because the interval
        // ticks on a background scheduler.
        disposable = Flowable.intervalRange(0,59,0,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> send_code_tv.setText(getString(R.string.code_remain_time, 59 - aLong)))
                .doOnComplete(() -> {
                    send_code_tv.setText(R.string.regain_code);
                    send_code_tv.setClickable(true);
                }).subscribe();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
