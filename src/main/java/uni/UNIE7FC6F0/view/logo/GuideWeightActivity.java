/*
 * Lets the user pick a weight on a horizontal ruler and sends it to the server before moving to
 * GuideTargetActivity. The ruler's change callback stores the value in height and shows it in
 * tvWeight. Next posts {"weight": height} through AlterUserHealth, and both success and failure
 * call setIntentReult for GuideTargetActivity with 510. When a result of 510 comes back, it is
 * passed on and this screen closes, so the guide screens close one after another. The request's
 * Disposable is kept so onDestroy can dispose of it.
 */
package uni.UNIE7FC6F0.view.logo;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.StatusBarUtil;
import com.calderel.scalruerview.HorizontalScaleRulerView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.mvp.persenter.UserPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class GuideWeightActivity extends BaseActivity<UserPresenter> implements HorizontalScaleRulerView.OnValueChangeListener {

    @Override
    protected int setContentView() {
        return R.layout.activity_guide_weight;
    }

    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.return_right_image)
    ImageView return_right_image;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.return_left_iv)
    ImageView return_left_iv;
    @BindView(R.id.app_h_view)
    HorizontalScaleRulerView app_h_view;

    /**
     * The request body map is reused; it is cleared before each send so only the weight key goes
     * out.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private float height = 50.0f;

    @Override
    protected void initUi(View root) {
        StatusBarUtil.setAll(getWindow());
        return_right_image.setVisibility(View.GONE);
        iv_collect.setVisibility(View.GONE);
        return_left_iv.setImageResource(R.drawable.icon_back_left);
        next_tv.setOnClickListener(this);
        app_h_view.setValueChangeListener(this);
        return_left_iv.setOnClickListener(this);
        // Joining with "" turns the float into text, so the starting 50.0f shows as "50.0" until
        // the ruler reports a change.
        tvWeight.setText(height + "");
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_iv:
                finish();
                break;
            case R.id.next_tv:
                getData();
                break;
        }
    }

    //完善体重
    public void getData() {
        hashMap.clear();
        hashMap.put("weight", height);

        disposable = ApiEngine.getInstance().getApiService().AlterUserHealth(hashMap)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // Both outcomes move on in the same way, so a failed save does not stop
                        // the guide.
                        setIntentReult(GuideTargetActivity.class, 510);
                    }

                    @Override
                    protected void onFailure(String message) {
                        setIntentReult(GuideTargetActivity.class, 510);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 510 closes this screen. Any other result, such as RESULT_CANCELED when the next
        // screen's back button finishes it without a result, leaves this screen open so the weight
        // can be picked again.
        if (resultCode == 510) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onValueChange(float value) {
        height = value;
        tvWeight.setText(value + "");
    }

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An unfinished request is disposed so its callbacks do not run after the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    protected UserPresenter onCreatePresenter() {
        return null;
    }
}
