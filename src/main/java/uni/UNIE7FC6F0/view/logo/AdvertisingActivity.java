/*
 * Shows a start-up advertisement taken from the intent extra "data" and then sends the user on to
 * the main screen, the automatic login screen or the manual login screen. A three-tick countdown
 * on the seconds label routes automatically when it completes. Tapping the seconds label skips at
 * once. Tapping the ad opens the ad's own target and defers routing until this activity resumes.
 * Each route uses the same rule: without privacy agreement go to manual login, otherwise go to
 * main if a user token is stored, or to automatic login if not. Exposure and clicks are reported
 * with a map keyed by the banner id.
 */
package uni.UNIE7FC6F0.view.logo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.evvevik.common.bean.BannerBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.IntentApp;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.Utils;
import com.evvevik.track.DataTagPushManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.view.main.MainActivity;

/**
 * @description：启动页面
 */
public class AdvertisingActivity extends BaseActivity implements BaseView<BaseResponse> {
    @BindView(R.id.iv_advertis)
    ImageView iv_advertis;

    @BindView(R.id.tv_seconds)
    TextView tv_seconds;

    @BindView(R.id.rl_intent_other)
     RelativeLayout rl_intent_other;

    /**
     * Banner passed in by the caller; if it is missing, the activity finishes before anything else
     * is set up.
     */
    private BannerBean records;
    private Disposable disposable;
    private Bitmap bitmap;
    private IUserPreferences iUserPreferences;
    /**
     * One tracking payload, filled once in initUi, is reused for the exposure event and for every
     * click event.
     */
    private HashMap<String, String> eventMap=new HashMap<>();
    /**
     * Set only by the ad tap, so the first onResume after launch does nothing and the one after
     * returning from the ad's target does the routing.
     */
    private boolean resume=false;
    @Override
    protected int setContentView() {
        return R.layout.activity_advertis;
    }

    @Override
    protected void initUi(View savedInstanceState) {
        setTheme(android.R.style.Animation_Activity);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .navigationBarColor(R.color.white)
                .init();

        records = getIntent().getParcelableExtra("data");
        // Returning here matters because every later step in initUi dereferences records; in this
        // case disposable stays null, which onDestroy allows for.
        if (records==null){
            finish();
            return;
        }

        //不采用下载方式直接加载
        Glide.with(this).load(records.getImage()).into(iv_advertis);
        iUserPreferences=PreferenceManager.getInstance().getUserPreferences();
        //定时跳转
        disposable = Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(times -> {
                    tv_seconds.setText(getString(R.string.advertising_seconds, 3 - times));
                }).doOnComplete(() -> {
                    Class<?>targetActivity;
                    if (iUserPreferences.getAgreePrivacyAgreement()) {
                        String userToken = iUserPreferences.getUserToken();
                        if (!TextUtils.isEmpty(userToken)) {
                            targetActivity=MainActivity.class;
                        } else {
                            targetActivity=LoginAutoActivity.class;
                        }
                    } else {
                        targetActivity=LoginManualActivity.class;
                    }
                    setIntent(targetActivity);
                    finish();
                }).subscribe();
        tv_seconds.setOnClickListener(this);
        rl_intent_other.setOnClickListener(this);
        // Both keys carry the same banner id.
        eventMap.put("banner_id",records.getId());
        eventMap.put("openings_id",records.getId());
        //曝光
        DataTagPushManager.Companion.getInstance().exposureData( eventMap);
    }


    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            // Disposing stops the countdown from routing away while the ad's target is showing;
            // setting resume hands routing over to onResume.
            case R.id.rl_intent_other:
                //点击
                DataTagPushManager.Companion.getInstance().click("btn_openings_operation",eventMap);
                IntentApp.INSTANCE.adIntent(this, records);
                disposable.dispose();
                resume = true;
                //做跳转数据收集 openings_details资源跳转详情页
                DataTagPushManager.Companion.getInstance().click("btn_openings_details",eventMap);
                break;
            case R.id.tv_seconds:
                //跳过
                DataTagPushManager.Companion.getInstance().click("btn_openings_skip",eventMap);
                Class<?>targetActivity;
                // Reads preferences fresh rather than using the field, although the routing rule
                // is the same as the countdown's.
                IUserPreferences userPreferences=PreferenceManager.getInstance().getUserPreferences();
                if (userPreferences.getAgreePrivacyAgreement()) {
                    String userToken =userPreferences.getUserToken();
                    if (!TextUtils.isEmpty(userToken)) {
                        targetActivity=MainActivity.class;
                    } else {
                        targetActivity=LoginAutoActivity.class;
                    }
                } else {
                    targetActivity=LoginManualActivity.class;
                }
                // The countdown is disposed here so it cannot navigate a second time.
                disposable.dispose();
                setIntent(targetActivity);
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the routing rule with the preferences captured in initUi, then finishes, so
        // returning from the ad never shows the ad again.
        if (resume) {
            Class<?>targetActivity;
            if (iUserPreferences.getAgreePrivacyAgreement()) {
                String userToken = iUserPreferences.getUserToken();
                if (!TextUtils.isEmpty(userToken)) {
                    targetActivity=MainActivity.class;
                } else {
                    targetActivity=LoginAutoActivity.class;
                }
            } else {
                targetActivity=LoginManualActivity.class;
            }
            setIntent(targetActivity);
            finish();
        }
    }

    /**
     * Left empty: onCreatePresenter returns null and nothing here issues requests.
     */
    @Override
    public void onSucceed(BaseResponse response) {

    }

    @Override
    public void onFail(String error) {

    }

    @Override
    protected void onDestroy() {
        if (iv_advertis != null) {
            Utils.recycleBackground(iv_advertis);
        }
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
        // Null when initUi finished early for a missing banner; otherwise this cancels a countdown
        // still running.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

}
