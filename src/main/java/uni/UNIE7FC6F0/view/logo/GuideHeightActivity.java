/*
 * Height step of the first-run guide. The ruler reports each value to onValueChange, which stores
 * it in height. Pressing next sends {"height": height} through AlterUserHealth with
 * RxSchedulers.switchThread, then opens GuideWeightActivity with 510 whether or not the call
 * succeeded. When a later step returns result code 510, this screen passes it up and finishes, so
 * the whole chain closes together.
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
import com.calderel.scalruerview.VertcalSralRulerView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.mvp.persenter.UserPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class GuideHeightActivity extends BaseActivity<UserPresenter> implements VertcalSralRulerView.OnValueChangeListener {


    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.return_right_image)
    ImageView return_right_image;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.next_tv)
    TextView next_tv;

    @BindView(R.id.return_left_iv)
    ImageView return_left_iv;


    private Disposable disposable;

    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Sent as-is if the ruler is never moved, so an untouched ruler submits 160.0.
     */
    private float height = 160.0f;

    @BindView(R.id.app_ver_view)
    VertcalSralRulerView app_ver_view;

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow());
        return_right_image.setVisibility(View.GONE);
        iv_collect.setVisibility(View.GONE);
        return_left_iv.setImageResource(R.drawable.icon_back_left);
        next_tv.setOnClickListener(this);
        return_left_iv.setOnClickListener(this);
        app_ver_view.setValueChangeListener(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()){
            case R.id.return_left_iv:
                finish();
                break;
            case R.id.next_tv:
               getData();
                break;
        }
    }

    /**
     * 确定
     */
    public void getData() {
        // Rebuilt on each press so that the request carries only the current height.
        hashMap.clear();
        hashMap.put("height", height);
        // Kept so onDestroy can cancel a request still in flight; otherwise the callback would try
        // to start the next screen from an activity that is already gone.
        disposable = ApiEngine.getInstance().getApiService().AlterUserHealth(hashMap)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        setIntentReult(GuideWeightActivity.class,510);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        setIntentReult(GuideWeightActivity.class,510);
                    }
                });
    }

    @Override
    public void onValueChange(float value) {
        height = value;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes result code 510 from the step opened after this one back to the caller and closes
        // this step. Any other code keeps this screen open.
        if (resultCode == 510) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only a live subscription, then drops the reference.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    protected UserPresenter onCreatePresenter() {
        // No presenter is created because this screen calls ApiEngine directly, so code here must
        // not use presenter.
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_guide_height;
    }

}
