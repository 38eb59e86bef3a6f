/*
 * Startup screen that installs the system splash, sets the bar colours, may query a hotfix patch,
 * and then decides where the user goes. Release builds branch at once; debug builds wait for
 * EnvUtil to report that the environment has loaded, and show a retry text if it fails. A stored
 * token leads to loginRecord, which reports the device and may save a new token, and then to
 * getAdvertising, which may show a rotating advert through AdvertisingActivity. Every other
 * outcome ends in setIntent, which chooses manual login, auto login or the main screen from
 * privacy consent and token. onDestroy disposes pending requests and reports how long the screen
 * lived.
 */
package uni.UNIE7FC6F0.view.logo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.evvevik.common.AppConstant;
import com.evvevik.common.bean.BannerBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.EnvLoadCallback;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.MMKVExtKt;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.Utils;
import com.evvevik.track.DataTagPushManager;
import com.taobao.sophix.SophixManager;
import com.v.base.utils.BaseUtilKt;
import com.v.log.util.LogExtKt;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.AdvertBean;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.main.MainActivity;

public class SplashActivity extends AppCompatActivity {

    private Disposable disposable;

    /**
     * Holds the loginRecord request so onDestroy can cancel it.
     */
    private Disposable refreshTokenDisposable;//刷新token的任务

    private Disposable loginDisposable;

    private IUserPreferences iUserPreferences;

    private Disposable linkDisposable;


    /**
     * Set when the instance is constructed; onDestroy reports the elapsed milliseconds from this
     * point.
     */
    private Long mStartTime = System.currentTimeMillis();


    /**
     * Opens the splash screen with the boolean extra FromRestoreMainPage set to true; the calling
     * activity stays open.
     */
    public static void startFormRestoreMainActivity(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("FromRestoreMainPage", true);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the existing task, so the splash becomes the root
     * of a fresh task, and the caller is finished as well.
     */
    public static void startClearLastTask(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate for the splash screen library to take over the launch
        // window.
        SplashScreen.installSplashScreen(this);
        // 设置显示启动页
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // When inMagicWindow is true, negative margins of -200dp on the left and -160dp at the
        // bottom push the background image past the view's left and bottom edges.
        if (CommonContextUtilsKt.inMagicWindow(this)) {
            ImageView ivSplashBg = findViewById(R.id.ivSplashBg);
            int leftPadding = BaseUtilKt.vbDp2px2Int(-200, this);
            int bottomPadding = BaseUtilKt.vbDp2px2Int(-160, this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivSplashBg.getLayoutParams();
            layoutParams.setMargins(leftPadding, 0, 0, bottomPadding);
            ivSplashBg.setLayoutParams(layoutParams);
        }

        MMKVExtKt.mmkvSet("MMKV_BACKGROUND_PLAY", true);

        ImmersionBar.with(this)
                .statusBarColor("#1E2032")
                .navigationBarDarkIcon(false)
                .navigationBarColor("#1E2032")
                .init();

        // The patch query runs only when preferences exist, privacy consent has been given and the
        // build is not a debug build.
        if (PreferenceManager.getInstance().getUserPreferences() != null &&
                PreferenceManager.getInstance().getUserPreferences().getAgreePrivacyAgreement() &&
                !MyApplication.isDebug(this)) {
            SophixManager.getInstance().queryAndLoadNewPatch();
            LogExtKt.logI("SophixManager.getInstance().queryAndLoadNewPatch()", "sophix");
        }

        // A launcher intent that arrives while this activity is not the task root means the app is
        // already running, so the splash finishes and the existing task shows instead of a second
        // startup flow.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null && mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(mainIntent.getAction())) {
                finish();
                return;
            }
        }
        setTheme(android.R.style.Animation_Activity);

        iUserPreferences = PreferenceManager.getInstance().getUserPreferences();

        // Debug builds hand control to envLoadCallback and do nothing more here; the retry text
        // hides itself and asks EnvUtil to load again.
        if (MyApplication.isDebug(this)) {
            TextView view = findViewById(R.id.tvEnvRetry);
            view.setOnClickListener(v -> {
                view.setVisibility(View.GONE);
                EnvUtil.INSTANCE.retry();
            });
            EnvUtil.INSTANCE.addCallback(envLoadCallback);
        } else {
            // A non-empty stored token goes through loginRecord first; otherwise navigation
            // happens right away.
            if (iUserPreferences != null && !TextUtils.isEmpty(iUserPreferences.getUserToken())) {
                loginRecord();
            } else {
                setIntent();
            }
        }
    }

    /**
     * On success startup continues; on failure the retry text becomes visible and startup waits
     * for a tap.
     */
    private final EnvLoadCallback envLoadCallback = isSuccess -> {
        if (isSuccess) {
            continueAfterEnvReady();
        } else {
            TextView view = findViewById(R.id.tvEnvRetry);
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Guards continueAfterEnvReady so repeated success callbacks run the startup branch only once.
     */
    private boolean startupContinued = false;

    /**
     * Returns early if startup already continued or the activity is finishing, so no navigation
     * starts after the screen has begun closing.
     */
    private void continueAfterEnvReady() {
        if (startupContinued || isFinishing()) return;
        startupContinued = true;
        TextView view = findViewById(R.id.tvEnvRetry);
        if (view != null) view.setVisibility(View.GONE);
        ((MyApplication) getApplication()).startDebugThirdPartyIfNeeded();
        if (iUserPreferences != null && !TextUtils.isEmpty(iUserPreferences.getUserToken())) {
            loginRecord();
        } else {
            setIntent();
        }
    }


    /**
     * Reached only from loginRecord, which runs only when iUserPreferences is non-null, so the
     * preferences are not null-checked here.
     */
    private void getAdvertising() {
        long currentTime = System.currentTimeMillis();
        // 10 * 60000 is 600000 ms, so an advert is requested only if more than ten minutes have
        // passed since the last shown one and consent is given; otherwise navigation is immediate.
        if (currentTime - iUserPreferences.getLastTime() > 10 * 60000 && iUserPreferences.getAgreePrivacyAgreement()) {
            disposable = ApiEngine.getInstance().getApiService().getAdvert("lanvoria_app", "init_page_click")
                    .compose(RxSchedulers.switchThread())
                    .subscribeWith(new BaseObserver<BaseResponse<AdvertBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<AdvertBean> t) {
                            if (t != null && t.getData() != null) {
                                List<BannerBean> adverts = t.getData().getAdverts();
                                if (adverts == null) {
                                    setIntent();
                                    return;
                                }
                                int size = adverts.size();
                                // The last-shown time is stored only after a 200 status with at
                                // least one advert.
                                if (t.getStatus() == 200 && size > 0) {
                                    iUserPreferences.setLastTime(currentTime);
                                    // Rotates through the list: with a stored index of 2 and 3
                                    // adverts, (2 + 1) % 3 = 0, so the first advert is shown and 0
                                    // is saved for next time.
                                    int lastAdvertising = (iUserPreferences.getLastAdvertising() + 1) % size;
                                    iUserPreferences.setLastAdvertising(lastAdvertising);
                                    BannerBean data = adverts.get(lastAdvertising);
                                    // The advert screen opens only after Glide has loaded the
                                    // image, so it never opens with a missing picture; a failed
                                    // load falls back to setIntent.
                                    Glide.with(SplashActivity.this)
                                            .load(data.getImage())
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(Drawable resource,
                                                                            Transition<? super Drawable> transition) {
                                                    Intent intent = new Intent(SplashActivity.this, AdvertisingActivity.class);
                                                    intent.putExtra("data", data);
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                    finish();
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    setIntent();
                                                }

                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {

                                                }
                                            });
                                } else {
                                    setIntent();
                                }
                                return;
                            } else {
                                setIntent();
                            }
                        }

                        // A failed advert request still moves on through setIntent, so startup is
                        // not blocked.
                        @Override
                        protected void onFailure(String message) {
                            setIntent();
                        }
                    });
        } else {
            setIntent();
        }
    }


    /**
     * Sends a device and version report; the server may return a new token in the response data.
     */
    private void loginRecord() {
        HashMap<String, Object> params = new HashMap<>();
        // login is 2 on a tablet and 1 otherwise.
        params.put("login", CommonContextUtilsKt.isTablet(MyApplication.instance)?2:1);
        params.put("terminal", 1);
        params.put("version", Utils.getVerName(MyApplication.instance));
        params.put("env", AppConstant.INSTANCE.getNetEnv());
        params.put("deviceName", Build.MANUFACTURER + " " + Build.PRODUCT + " " + Build.MODEL + " " + Build.DEVICE);
        // deviceNo is the device's ANDROID_ID from secure settings.
        params.put("deviceNo", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("deviceOs", Build.VERSION.SDK_INT);
        params.put("appVersion", Utils.getVerName(this));
        refreshTokenDisposable = ApiEngine.getInstance().getApiService().LoginRecord(params)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // The token is replaced only on status 200 with non-empty data; otherwise
                        // the stored token is kept.
                        if (response.getStatus() == 200 && !TextUtils.isEmpty(response.getData())) {
                            PreferenceManager.getInstance().getUserPreferences().saveUserToken(response.getData());
                        }
                        // Both success and failure go on to getAdvertising, so a failed report
                        // still reaches navigation.
                        getAdvertising();
                    }

                    @Override
                    protected void onFailure(String message) {
                        getAdvertising();
                    }
                });
    }


    /**
     * Without preferences or without privacy consent the target is LoginManualActivity; with
     * consent it is LoginAutoActivity when the token is empty and MainActivity when it is not.
     */
    public void setIntent() {
        Intent intent = new Intent(SplashActivity.this,
                iUserPreferences != null && iUserPreferences.getAgreePrivacyAgreement() ?
                        TextUtils.isEmpty(iUserPreferences.getUserToken()) ?
                                LoginAutoActivity.class : MainActivity.class : LoginManualActivity.class);
        startActivity(intent);
        // Zero resources turn off the transition animation between the splash and the next screen.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (MyApplication.isDebug(this)) {
            // Unregisters the callback added in onCreate so EnvUtil does not call back into a
            // destroyed activity.
            EnvUtil.INSTANCE.removeCallback(envLoadCallback);
        }
        long currentTimeMillis = System.currentTimeMillis() - mStartTime;
        // Reports the total time, in milliseconds, from construction to destruction under the tag
        // page_openings.
        DataTagPushManager.Companion.getInstance().exposure("page_openings", currentTimeMillis);
        // Each subscription is disposed if it was created, so late responses do not navigate from
        // a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }

        if (loginDisposable != null) {
            loginDisposable.dispose();
        }

        if (refreshTokenDisposable != null) {
            refreshTokenDisposable.dispose();
        }

        if (linkDisposable != null) {
            linkDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
