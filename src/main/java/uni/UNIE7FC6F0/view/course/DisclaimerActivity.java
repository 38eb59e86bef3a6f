/*
 * Shows a course disclaimer and, until the user has agreed once, keeps the agree button locked
 * through a short countdown. Agreement is stored with SPUtils under spKey, which uses a separate
 * key when the intent's type is 1 (the music text). Tapping agree stores the flag, sends the
 * agreement to the server, opens the player for the course passed in the intent, and finishes. The
 * countdown's Disposable is disposed in onDestroy so its callbacks stop once the activity is gone.
 */
package uni.UNIE7FC6F0.view.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.common.utils.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * description : 免责声明
 */
public class DisclaimerActivity extends BaseActivity{

    @BindView(R.id.tv_remainder)
    TextView tv_remainder;

    @BindView(R.id.tvContent)
    TextView tvContent;

    private CourseDetailBean course;

    /**
     * Flag key for the general disclaimer; initUi swaps it for the music key before any read or
     * write.
     */
    private String spKey = "sp_judge_agree_claimer";

    private Disposable countdownDisposable;

    public static void startActivity(Activity mContext, CourseDetailBean courseDetailBean, String selectMac){
        Intent intent = new Intent(mContext, DisclaimerActivity.class);
        intent.putExtra("data",courseDetailBean);
        intent.putExtra("mac", selectMac);
        mContext.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow(R.string.disclaimer_title, R.color.black_4c, R.mipmap.icon_back_left_white);

        // The startActivity helper puts only data and mac, so when it is used, type is absent,
        // getInt returns 0, and the general text and key stay.
        if (getIntent().getExtras().getInt("type") == 1) {
            tvContent.setText(getResources().getString(R.string.disclaimer_music));
            spKey = "sp_judge_agree_claimer_music";
        }

        leftImageReturn(false);
        return_left_lin.setOnClickListener(this);
        // Once agreed, the button is hidden and no countdown starts.
        tv_remainder.setVisibility(SPUtils.getBooleanValue(spKey,false) ? View.GONE  : View.VISIBLE);
        if(!SPUtils.getBooleanValue(spKey,false)){
            // intervalRange(1, 4, 0, 1s) emits 1, 2, 3 and 4 at 0, 1, 2 and 3 seconds, so the
            // label counts 3S, 2S, 1S, 0S, and completion then unlocks the button.
            countdownDisposable = Flowable.intervalRange(1,4, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        // The lambdas run later on the main thread, so each one checks the bound
                        // view before touching it.
                        if(tv_remainder !=null){
                            tv_remainder.setClickable(false);
                            tv_remainder.setText("我同意优途课程须知（"+  Long.toString(4-aLong)+"S)");
                        }
                    }).doOnComplete(() -> {
                        if(tv_remainder !=null){
                            tv_remainder.setClickable(true);
                            tv_remainder.setText("我同意优途课程须知");
                            tv_remainder.setBackgroundColor(Color.parseColor("#17D2E3"));
                        }
                    }).subscribe();
        }
        // course may be null if the extra is absent; onClick then skips the player route and only
        // finishes.
        course = getIntent().getParcelableExtra("data");
    }

    @OnClick({R.id.tv_remainder})
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_remainder){
            // The flag is stored before the upload; both callbacks are empty, so the local
            // agreement stands whatever the server answers.
            SPUtils.putBooleanValue(spKey,true);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", 1);
            Disposable disposable = ApiEngine.getInstance().getApiService().uploadAgreeDisclaimer(hashMap)
                    .compose(RxSchedulers.switchThread())
                    .subscribeWith(new BaseObserver<BaseResponse>(){
                        @Override
                        protected void onFailure(String errorMessage) {
                        }

                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                        }

                    });

            if(course !=null){
                // Opens the player for this course's id and cover before the disclaimer closes
                // itself.
                new RouterConstant.RouterPlayerNew().go(this,1,course.getId(),course.getCover(),false,false);
            }
            finish();
        }
        // return_left_lin was routed here in initUi, so the back arrow just closes the screen.
        if(v.getId() == R.id.return_left_lin){
            finish();
        }
    }
}
