/*
 * Makes the user re-enter their current phone number before moving on to change it. The original
 * number arrives as the param extra, is shown masked, and is compared with the typed text when the
 * verify button is pressed. A match opens AlterPhoneActivity with code 520. When a 520 result
 * comes back, it is passed on to this screen's caller and the screen closes.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.track.DataTagPushManager;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.view.user.information.AlterPhoneActivity;

/**
 * 身份验证
 */
public class VerifyActivity extends BaseActivity {
    @BindView(R.id.phone_tv)
    EditText phone_tv;
    @BindView(R.id.verify_tv)
    TextView verify_tv;
    @BindView(R.id.origin_phone_tv)
    TextView origin_phone_tv;

    private String phone;

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void initUi(View rootView) {
        showBackArrow(R.string.verify_title);
        verify_tv.setOnClickListener(this);
        phone = getIntent().getStringExtra("param");
        showShawDown();

        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle digits by keeping the first three characters and everything from
            // index 7, so 13812345678 becomes 138****5678.
            origin_phone_tv.setText("请输入原手机号（" + phone.substring(0, 3) + "****" + phone.substring(7) + "）");
        }

    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.verify_tv:
                DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_number_check");
                // Uses an exact string comparison. Any extra space, or a missing param extra,
                // fails the check and shows the error toast.
                if (!phone_tv.getText().toString().equals(phone)) {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.phone_error));
                    return;
                }
                setIntentResult(AlterPhoneActivity.class, 520);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode, not requestCode, so only a 520 result closes this screen and
        // forwards the same code.
        if (resultCode == 520) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_verify;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

}
