/*
 * Shows the target step of the guide, with a back button and a done button, and hides the
 * right-side header icons. Back only closes the screen. Done sets result code 510, calls setIntent
 * with MainActivity and closes, so a caller that watches for 510 can close as well. initData
 * starts loading through loadResult and a UserInfoPresenter is created, while the success and
 * failure callbacks do nothing.
 */
package uni.UNIE7FC6F0.view.logo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.StatusBarUtil;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.UserInfoPresenter;
import uni.UNIE7FC6F0.view.main.MainActivity;

public class GuideTargetActivity extends BaseActivity implements BaseView<BaseResponse> {

    @Override
    protected int setContentView() {
        return R.layout.activity_guide_target;
    }

    @BindView(R.id.return_left_iv)
    ImageView return_left_iv;
    @BindView(R.id.return_right_image)
    ImageView return_right_image;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.done_tv)
    TextView done_tv;

    @Override
    protected void initUi(View root) {
        StatusBarUtil.setAll(getWindow());
        return_left_iv.setImageResource(R.drawable.icon_back_left);
        return_right_image.setVisibility(View.GONE);
        iv_collect.setVisibility(View.GONE);
        // The activity itself listens to both views, and setOnClick tells them apart by id; a
        // click from any other id matches no case and does nothing.
        return_left_iv.setOnClickListener(this);
        done_tv.setOnClickListener(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()){
            case R.id.return_left_iv:
                finish();
                break;
            case R.id.done_tv:
                intent("");
                break;
        }
    }

    private void intent(String data) {
        // The result is set before finish so the caller receives 510; GuideWeightActivity closes
        // itself when it gets this code.
        setResult(510);
        setIntent(MainActivity.class, data);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSucceed(BaseResponse response) {

    }

    @Override
    public void onFail(String message) {

    }
}
