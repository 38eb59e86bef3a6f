/*
 * Binds a phone number to an account. The user types a mobile number and an SMS code, asks for a
 * code through LoginPresenter, and then submits both with the request id from the intent extra
 * "param". Two text watchers keep the submit button's background in step with whether both fields
 * have text. Results come back to onSucceed, keyed by response model. Model 13 starts a 59-second
 * resend countdown. Model 17 stores the returned token, records the login and posts a sticky
 * event, then sends new users through the app-link flow and others to MainActivity. Failures and
 * non-200 statuses are shown as toasts.
 */
package uni.UNIE7FC6F0.view.logo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.IntegerEvent;
import com.evvevik.common.link.AppLinkConstant;
import com.evvevik.common.link.AppLinkMangerKt;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.FlutterUtils;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.AutoBean;
import uni.UNIE7FC6F0.listener.AppLinkListener;
import uni.UNIE7FC6F0.mvp.persenter.LoginPresenter;
import uni.UNIE7FC6F0.view.main.MainActivity;

public class BindPhoneActivity extends BaseActivity<LoginPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;

    @BindView(R.id.login_code_et)
    EditText login_code_et;

    @BindView(R.id.edit_clear_iv)
    ImageView edit_clear_iv;

    @BindView(R.id.login_enter_tv)
    TextView login_enter_tv;

    @BindView(R.id.login_get_code)
    TextView login_get_code;
    /**
     * Taken from the intent extra "param" and sent unchanged with the bind request; it is null if
     * the caller passed no such extra.
     */
    private String requestId;
    /**
     * Holds the resend-code countdown so onDestroy can stop it.
     */
    private Disposable disposable;


    @Override
    protected int setContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initUi(View savedInstanceState) {
        showTitle(R.string.empty_content);
        loadResult(true);
        // Sets result code 510 up front, so any exit from this screen reports 510 to the caller
        // unless something later replaces it.
        setResult(510);
        Utils.setEditTextHintWithSize(login_code_et, login_code_et.getHint().toString(), 15);
        requestId=getIntent().getStringExtra("param");
        login_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The enter button looks active only when both fields have text; each watcher
                // checks the other field, so the order of typing does not matter.
                if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(login_phone_et.getText())) {
                    login_enter_tv.setBackground(ContextCompat.getDrawable(MyApplication.instance, R.drawable.shape32_blue_17));
                } else {
                    login_enter_tv.setBackground(ContextCompat.getDrawable(MyApplication.instance, R.drawable.shape25_blue_a7));
                }
            }
        });
        Utils.setEditTextHintWithSize(login_phone_et, login_phone_et.getHint().toString(), 15);
        login_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the phone field does
                // not shift as text comes and goes.
                edit_clear_iv.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(login_code_et.getText())) {
                    login_enter_tv.setBackground(ContextCompat.getDrawable(MyApplication.instance, R.drawable.shape32_blue_17));
                } else {
                    login_enter_tv.setBackground(ContextCompat.getDrawable(MyApplication.instance, R.drawable.shape25_blue_a7));
                }
            }
        });
        edit_clear_iv.setOnClickListener(this);
        login_get_code.setOnClickListener(this);
        login_enter_tv.setOnClickListener(this);
    }


    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }


    public void getCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", login_phone_et.getText().toString());
        // The env value here comes from CommonApp's env code, while Login takes its env from
        // AppConstant's net env.
        params.put("env", CommonApp.instance.getEnvCode());
        presenter.getCode(params);

    }

    public void Login() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", login_phone_et.getText().toString());
        params.put("code", login_code_et.getText().toString());
        params.put("requestId",requestId);
        // login is 2 on a tablet and 1 otherwise; terminal is always 1.
        params.put("login", CommonContextUtilsKt.isTablet(this) ? 2 : 1);
        params.put("terminal", 1);
        params.put("version", Utils.getVerName(MyApplication.instance));
        params.put("env", AppConstant.INSTANCE.getNetEnv());
        presenter.BindPhone(params);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.edit_clear_iv:
                login_phone_et.setText("");
                break;
            case R.id.login_enter_tv:
                // Returns without a message if either field is empty; the button's background
                // already signals this state.
                if (TextUtils.isEmpty(login_phone_et.getText()) || TextUtils.isEmpty(login_code_et.getText())) {
                    return;
                }
                Login();
                break;
            case R.id.login_get_code:
                // Only the phone number is required before requesting a code, and a toast explains
                // the refusal.
                if (TextUtils.isEmpty(login_phone_et.getText())) {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.phone_hint));
                    return;
                }
                getCode();
                break;
            default:
        }
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Any status other than 200 skips the model switch and only shows the server message.
        if (response.getStatus() == 200) {
            switch (response.getModel()) {
                case 13:
                    // Recolors the label with a fixed ARGB value for the duration of the countdown
                    // started next.
                    login_get_code.setTextColor(0xFF818599);
                    downTime();
                    break;
                case 17:
                    // For model 17 the payload is cast to AutoBean, whose token is saved before
                    // anything else runs.
                    AutoBean records = (AutoBean) response.getData();
                    PreferenceManager.getInstance().getUserPreferences().saveUserToken(records.getToken());
                    if (presenter!=null){
                        presenter.loginRecord(MyApplication.instance);
                    }
                    // Each pair clears every sticky event and then posts IntegerEvent(1), so
                    // afterwards exactly one sticky IntegerEvent(1) remains, while subscribers
                    // already registered receive the event twice.
                    EventBus.getDefault().removeAllStickyEvents();
                    EventBus.getDefault().postSticky(new IntegerEvent(1));
                    EventBus.getDefault().removeAllStickyEvents();
                    EventBus.getDefault().postSticky(new IntegerEvent(1));
                    // An isNewUser value of 1 fetches the link configuration first, then hands the
                    // login-success link to linkDispose with a callback that starts the Flutter
                    // user pipe; this branch does not finish the activity itself.
                    if (records.getIsNewUser() == 1 ) {//链路切换
                        presenter.getLink(new AppLinkListener() {
                            @Override
                            public void onSuccess() {
                                AppLinkMangerKt.linkDispose(AppLinkConstant.LinkLoginActivity.Companion.getLOGIN_SUCCESS(),
                                        BindPhoneActivity.this, null, null, null, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        FlutterUtils.INSTANCE.startUserPipe(BindPhoneActivity.this);
                                        return null;
                                    }
                                });
                            } });

                    } else {
                        // Users who are not new go straight to the main screen and this activity
                        // closes.
                        setIntent(MainActivity.class);
                        finish();
                    }
                    break;
                default:
                    break;
            }}else {
                CommonContextUtilsKt.toast(response.getMessage());
            }
    }

    @Override
    public void onFail(String error) {
        CommonContextUtilsKt.toast(error);
    }

    public void downTime() {
        // Disabling clicks blocks a second code request until the countdown completes and enables
        // the label again.
        login_get_code.setClickable(false);
        // intervalRange(0, 59, 0, 1 s) emits 0 through 58 a second apart, so the label counts down
        // from 59 to 1 before completion restores the regain text.
        disposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(times -> {
                    // The field becomes null once the view binding is cleared, so a tick arriving
                    // after that point updates nothing.
                    if (login_get_code != null) {
                        login_get_code.setText(this.getString(R.string.code_remain_time, 59 - times));
                    }
                }).doOnComplete(() -> {
                    if (login_get_code != null) {
                        login_get_code.setText(R.string.regain_code);
                        login_get_code.setClickable(true);
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a countdown that is still running; nulling the field lets a later null
        // check see that it is gone.
        if (disposable != null) disposable.dispose();
        disposable = null;
    }
}
