/*
 * Changes the account phone number in two steps: request a code for the entered number, then
 * submit that code. Both steps go through presenter.getData with a shared parameter map and a
 * request type, 1 for the code and 2 for the change. The getCode flag records which step was sent
 * last, so that onSucceed can read the returned status for that step. Status 200 on the code step
 * starts a 59-second countdown; on the change step it returns result 901 and closes the screen.
 * Status 400 shows a step-specific error.
 */
package uni.UNIE7FC6F0.view.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yd.lorlerel.view.XToast;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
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
     * The code step clears this map down to just "mobile"; the change step adds "code" on top. The
     * number sent with the change is therefore the one from the last code request, not the field's
     * current text.
     */
    HashMap<String,Object> hashMap = new HashMap<>();


    /**
     * The countdown subscription; it is kept so that onDestroy can stop it.
     */
    Disposable disposable;
    /**
     * True after a code request and false after a change request; onSucceed relies on it to tell
     * the two replies apart.
     */
    private boolean getCode=true;

    @Override
    protected int setContentView() {
        return R.layout.activity_alter_phone;
    }

    @Override
    protected void initUi(View rootView) {
        showBackArrow((R.string.alter_title));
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
    protected void setOnClick(View v) {
        switch (v.getId()){
            case R.id.send_code_tv:
                // Only emptiness is checked here; any non-empty text is sent as the mobile.
                if(TextUtils.isEmpty(phone_et.getText())){
                    XToast.normal(App.getContext(),R.string.phone_hint).show();
                    return;
                }
                getCode=true;
                hashMap.clear();
                hashMap.put("mobile",phone_et.getText().toString());
                presenter.getData(hashMap,1);
                break;
            case R.id.alter_tv:
                if(TextUtils.isEmpty(phone_et.getText())){
                    XToast.normal(App.getContext(),R.string.phone_hint).show();
                    return;
                }
                if(TextUtils.isEmpty(code_et.getText())){
                    XToast.normal(App.getContext(),R.string.code_hint).show();
                    return;
                }

                getCode=false;
                hashMap.put("code",code_et.getText().toString());
                presenter.getData(hashMap,2);
                break;
        }
    }

    @Override
    protected AlterPresenter onCreatePresenter() {
        return new AlterPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse result) {
        // Only statuses 200 and 400 are handled; any other status changes nothing on screen.
        switch (result.getStatus())
        {
            case 200:
                if(getCode)
                {
                    downTime();
                }else {
                    XToast.normal(App.getContext(),R.string.alter_success).show();
                    setResult(901);
                    finish();
                }
                break;
            case 400:
                if(getCode)
                {
                    XToast.normal(App.getContext(),R.string.phone_error).show();
                }else {

                    XToast.normal(App.getContext(),R.string.alter_error).show();
                }
                break;
        }

    }

    @Override
    public void onFail(String failReason) {
        XToast.normal(App.getContext(),failReason).show();
    }


    /**
     * 倒计时器
     */
    public void downTime(){
        // The button is disabled for the whole countdown. intervalRange emits 0 through 58, one
        // value per second, starting at once, so the text counts from 59 down to 1; completion
        // restores the button.
        send_code_tv.setClickable(false);
        disposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> send_code_tv.setText(getString(R.string.code_remain_time,(59-aLong))))
                .doOnComplete(()-> {
                    send_code_tv.setText(R.string.regain_code);
                    send_code_tv.setClickable(true);
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the timer so it no longer updates send_code_tv after the activity is
        // gone.
        if (disposable!=null&&!disposable.isDisposed())
            disposable.dispose();
        disposable=null;
    }
}
