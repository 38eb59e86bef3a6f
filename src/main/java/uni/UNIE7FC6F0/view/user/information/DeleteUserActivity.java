/*
 * Deletes the signed-in user's account after SMS verification of their stored mobile number. The
 * send-code button requests a code for that number and, on success, shows tvDesc and starts a
 * 59-second resend countdown. The code input keeps the typed code in codeStr, and the confirm
 * button posts an event and asks the presenter to delete the user. getCode tells onSucceed which
 * of the two replies arrived. A successful delete opens the login screen, removes the saved token
 * and finishes the other activities.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvevik.common.CommonApp;
import com.evvevik.common.SuperApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.IntegerEvent;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.PreferenceManager;
import com.wynsbin.vciv.VerificationCodeInputView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.LoginPresenter;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;

public class DeleteUserActivity extends BaseActivity<LoginPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvComfirm)
    TextView tvComfirm;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.vcivCode)
    VerificationCodeInputView vcivCode;

    /**
     * Holds the full code only after the input reports completion. Any new typing resets it to
     * empty, so a partly entered code never passes the length check.
     */
    private String codeStr ="";
    HashMap<String, Object> hashMap = new HashMap<>();
    Disposable disposable;
    private boolean getCode = true;

    @Override
    protected int setContentView() {
        return R.layout.activity_delete_user;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow("");
        tvComfirm.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        // The number shown here, and later sent, comes from the cached user info rather than from
        // an input field.
        tvPhone.setText("+86 "+CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile());
        vcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                Log.e("DeleteUserActivity", "onComplete");
                codeStr = code;
            }

            @Override
            public void onInput() {
                codeStr = "";
                Log.e("DeleteUserActivity", "onInput");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvSendCode:
                getCode = true;
                hashMap.clear();
                hashMap.put("mobile", CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile());
                hashMap.put("env", CommonApp.instance.getEnvCode());
                presenter.getCode(hashMap);
                break;
            case R.id.tvComfirm:
                // Exactly six characters are required, so an empty or partial code shows a toast
                // and sends nothing.
                if (codeStr.length() !=6){
                    CommonContextUtilsKt.toast("请输入正确的验证码");
                    return;
                }
                getCode = false;
                // The event is posted before the delete request is made, so listeners receive it
                // whether or not the delete then succeeds.
                EventBus.getDefault().post(new IntegerEvent(2));
                presenter.delUser(codeStr);
                break;
        }
    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // Any non-200 status from either request shows the server's message and leaves the screen
        // unchanged.
        if (data.getStatus() != 200) {
            CommonContextUtilsKt.toast(data.getMessage());
            return;
        }
        if (getCode) {
            tvDesc.setVisibility(View.VISIBLE);
            downTime();
        } else {
            // The login screen is started before the loop, and the loop skips LoginAutoActivity
            // instances. Finishing every other tracked activity therefore leaves only the login
            // screen open.
            setIntent(LoginAutoActivity.class);
            //清除key等
            PreferenceManager.getInstance().getUserPreferences().removeToken();
            for (Activity a : SuperApp.getActivities()) {
                if (!(a instanceof LoginAutoActivity)) {
                    a.finish();
                }
            }
        }
    }

    @Override
    public void onFail(String msg) {
        CommonContextUtilsKt.toast(msg);
    }

    public void downTime() {
        tvSendCode.setClickable(false);
        // Ticks 0 through 58, one second apart, label the button 59 down to 1. The button then
        // shows the regain-code text and becomes clickable again.
        disposable = Flowable.intervalRange(0, 59L, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> tvSendCode.setText(getString(R.string.code_remain_time, 59L - aLong)))
                .doOnComplete(() -> {
                    tvSendCode.setText(R.string.regain_code);
                    tvSendCode.setClickable(true);
                }).subscribe();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((disposable != null) && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
