/*
 * Base screen for the app's activities. onCreate wraps the subclass layout, named by
 * setContentView(), inside a shared frame whose title bar starts hidden, binds ButterKnife and
 * EventBus, then calls initUi and initData in that order. Subclasses reveal and fill the title bar
 * through the showBackArrow/showTitle/showRight family, get debounced clicks through setOnClick,
 * and open other screens through setIntent/setIntentResult helpers that pack values under the
 * "data", "param", "param1" and "param2" extra keys. The presenter, the view bindings, the
 * EventBus registration and any DeviceService binding are released in onDestroy.
 */
package uni.UNIE7FC6F0.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.PermissionUtils;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.view.ShadowDrawable;
import com.v.base.dialog.VBLoadingDialog;
import com.v.log.util.LogExtKt;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.equipment.enums.EquipmentType;
import uni.UNIE7FC6F0.view.equipment.train.FreeFasciaGunActivity;
import uni.UNIE7FC6F0.view.equipment.train.FreeRowingActivity;
import uni.UNIE7FC6F0.view.equipment.train.FreeSkippActivity;
import uni.UNIE7FC6F0.view.equipment.train.FreeSpinningActivity;
import uni.UNIE7FC6F0.view.equipment.train.FreeTechnogymActivity;
import uni.UNIE7FC6F0.view.equipment.train.FreeTreadmillActivity;
import uni.UNIE7FC6F0.view.logo.SplashActivity;
import uni.UNIE7FC6F0.view.webscoket.DeviceService;
import uni.UNIE7FC6F0.view.main.MainActivity;

/**
 * @description: BaseActivity
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Time in ms of the last click that fastClick let through; it starts at 0, so the first click
     * passes.
     */
    private long lastClick;
    protected boolean isFinishActivity = false;

    /**
     * Set in onCreate, or in onResume if still null; unsubscribed and cleared in onDestroy.
     */
    protected P presenter;

    /**
     * Holds the ButterKnife bindings of the inflated subclass layout until onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreate; loadResult dismisses it.
     */
    public VBLoadingDialog loadingDialog;
    protected ImageView ivWebClose;
    /**
     * Container in activity_base that receives the subclass layout.
     */
    protected FrameLayout fl_main;
    /**
     * Title bar, hidden in onCreate until a showTitle or showBackArrow call makes it visible.
     */
    protected RelativeLayout rl_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogExtKt.logI(getClass().getName());
        // A non-null bundle means the activity is being recreated from saved state; the saved
        // values are cleared and the app is routed back through SplashActivity, with MainActivity
        // taking its own route.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
            if (this instanceof MainActivity) {
                SplashActivity.startFormRestoreMainActivity(this);
            } else {
                SplashActivity.startClearLastTask(this);
            }
        }
        // super.onCreate receives the bundle already emptied, so nothing saved is restored into
        // this instance.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //清除保存的fragment状态
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        //左右进入动画效果
        setTheme(android.R.style.Animation_Activity);
        //状态栏字体颜色
        StatusBarUtil.darkMode(this);
        // The shared frame must be set before the findViewById calls below, which look in
        // activity_base.
        setContentView(R.layout.activity_base);
        fl_main = findViewById(R.id.fl_main);

        // The subclass layout is inflated without a parent and added to fl_main further down.
        View view = LayoutInflater.from(this).inflate(setContentView(), null);
        if (onCreatePresenter() != null) {
            //绑定视图和presenter
            presenter = onCreatePresenter();
        }
        loadingDialog = new VBLoadingDialog(this);
        // Binding targets the inflated subclass view, so its bound fields are set before initUi
        // runs.
        unbinder = ButterKnife.bind(this, view);
        rl_title = findViewById(R.id.rl_title);
        rl_title.setVisibility(View.GONE);
        return_left_lin = findViewById(R.id.return_left_lin);
        //----标题--
        return_title = findViewById(R.id.return_title);
        head_right_ll = findViewById(R.id.head_right_ll);
        return_right_image = findViewById(R.id.return_right_image);
        return_right_tv = findViewById(R.id.return_right_tv);
        return_left_iv = findViewById(R.id.return_left_iv);
        ivWebClose = findViewById(R.id.ivWebClose);
        //shadow
        shadow = findViewById(R.id.shadow);

        int color = Color.parseColor("#1a000000");
        ShadowDrawable.setShadowDrawable(shadow, 0, 0, color,
                DisplayUtil.dp2px(6f), 0, 0, ShadowDrawable.bottom);
        fl_main.addView(view);
        // Only the back row is wired here; onClick handles it before the debounce.
        return_left_lin.setOnClickListener(this);
        // EventBus refuses to register a class without any @Subscribe method; the empty
        // onEvent(boolean) below gives every subclass one.
        EventBus.getDefault().register(this);
        //初始化控件
        initUi(view);
        //初始化数据
        initData();

    }

    protected TextView return_title;
    protected LinearLayout return_left_lin;
    protected ImageView return_left_iv;
    protected LinearLayout head_right_ll;
    protected ImageView return_right_image;
    protected TextView return_right_tv;
    /* 阴影 */
    protected View shadow;

    //同一个view 显示不同的页面------------------
    public View getEmptyView(int resId, String title) {
        // Passes an empty intent, so no action text is shown.
        return getEmptyView(resId, title, "");
    }

    protected TextView tv_intent;

    /**
     * Inflates layout_empty with the image and text. The action text is shown only when intent is
     * non-empty, and only then is tv_intent reassigned, so after a call with an empty intent the
     * field still points at an earlier view or is null.
     */
    public View getEmptyView(int resId, String title, String intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ImageView iv_res = view.findViewById(R.id.iv_res);
        iv_res.setImageResource(resId);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(title);
        if (!TextUtils.isEmpty(intent)) {
            tv_intent = view.findViewById(R.id.tv_intent);
            tv_intent.setText(intent);
            tv_intent.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Same as the three-argument form, plus the listener on the action text; with an empty intent
     * no listener is attached.
     */
    public View getEmptyView(int resId, String title, String intent, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ImageView iv_res = view.findViewById(R.id.iv_res);
        iv_res.setImageResource(resId);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(title);
        if (!TextUtils.isEmpty(intent)) {
            tv_intent = view.findViewById(R.id.tv_intent);
            tv_intent.setText(intent);
            tv_intent.setVisibility(View.VISIBLE);
            tv_intent.setOnClickListener(onClickListener);
        }
        return view;
    }
    //-------------------navi----------------------------------------------------------------------

    protected void showBackArrow(@StringRes int title, int color, int resId) {
        // color is a color resource id resolved here; the title text is set to white on top of it.
        rl_title.setBackgroundColor(ContextCompat.getColor(this, color));
        return_title.setTextColor(Color.WHITE);
        showBackArrow(title, resId);
    }

    protected void showBackArrow(String title, int color, int resId) {
        rl_title.setBackgroundColor(ContextCompat.getColor(this, color));
        return_title.setTextColor(Color.WHITE);
        showBackArrow(title, resId);
    }

    protected void showBackArrow(@StringRes int title, int resId) {
        // resId replaces the back-arrow icon.
        return_left_iv.setImageResource(resId);
        showBackArrow(title);
    }

    protected void showBackArrow(String title, int resId) {
        return_left_iv.setImageResource(resId);
        showBackArrow(title);
    }

    protected void showBackArrow(@StringRes int title) {
        // Every showBackArrow overload ends here or in its String twin. For example,
        // showBackArrow(title, color, icon) sets the background and white text, then the icon,
        // then shows the back row and the bar.
        return_left_lin.setVisibility(View.VISIBLE);
        showTitle(title);
    }

    protected void showBackArrow(String title) {
        return_left_lin.setVisibility(View.VISIBLE);
        showTitle(title);
    }

    protected void showRight(int resId, int title) {
        // title is a string resource id; the text color defaults to R.color.black_4c.
        showRight(resId, title, ContextCompat.getColor(this, R.color.black_4c));
    }

    /**
     * Reveals the right-hand group with icon, text and the given ARGB color int.
     */
    protected void showRight(int resId, int title, @ColorInt int textColor) {
        head_right_ll.setVisibility(View.VISIBLE);
        return_right_image.setImageResource(resId);
        return_right_tv.setText(title);
        return_right_tv.setTextColor(textColor);
    }

    protected void showTitle(@StringRes int title) {
        rl_title.setVisibility(View.VISIBLE);
        return_title.setText(title);
    }

    protected void showTitle(String title) {
        rl_title.setVisibility(View.VISIBLE);
        return_title.setText(title);
    }

    public void showShawDown() {
        shadow.setVisibility(View.VISIBLE);
    }

    /**
     * Read by onClick: true lets the back row finish the activity, false passes its click on to
     * setOnClick.
     */
    private boolean Return = true;

    public void leftImageReturn(boolean isReturn) {
        Return = isReturn;
    }

    /**
     * Same switch as leftImageReturn, under the name the training screens call.
     */
    public void rightReturn(boolean isReturn) {
        leftImageReturn(isReturn);
    }

    /**
     * Title with the back arrow, plus the right-hand image (0 keeps none) and text.
     */
    protected void showRightImage(@StringRes int title, int resId, @StringRes int rightText) {
        showBackArrow(title);
        head_right_ll.setVisibility(View.VISIBLE);
        if (resId != 0) {
            return_right_image.setImageResource(resId);
        }
        return_right_tv.setText(rightText);
    }

    //-------------------permissions---------------------------------------------------------------

    /**
     * True when any of the permissions is not granted yet.
     */
    protected boolean lacksPermission(String[] permissions) {
        return PermissionUtils.INSTANCE.lacksPermission(this, permissions);
    }

    /**
     * The device (Bluetooth) permissions of this Android version.
     */
    protected boolean lacksPermission() {
        return lacksPermission(PermissionUtils.getPermissionsDevice());
    }

    /**
     * True when the single permission is already granted.
     */
    protected boolean checkPermissions(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called with the request code and whether every requested permission was granted.
     */
    protected void PermissionResult(int requestCode, boolean isGranted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result array (a cancelled request), then any entry that is not
        // granted makes it false; for example, {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionResult(requestCode, granted);
    }

    /**
     * Opens this app's page in the system settings.
     */
    protected void goToAppSetting() {
        CommonContextUtilsKt.goToAppSetting(this);
    }

    /**
     * Whether GPS or network location is switched on (Bluetooth scans need it before Android 12).
     */
    protected boolean isLocServiceEnable() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Receives clicks that passed fastClick, including back-row clicks once leftImageReturn(false)
     * was set.
     */
    protected abstract void setOnClick(View v);

    @Override
    public void onClick(View v) {
        // Exceptions thrown by setOnClick are caught and printed rather than propagated.
        try {
            // The back row skips the debounce while Return is true.
            if (v.getId() == R.id.return_left_lin) {
                if (Return) {
                    finish();
                    return;
                }
            }
            if (fastClick()) {
                setOnClick(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounce window in ms for fastClick; public so subclasses can change it.
     */
    public int setClickTime = 500;

    public boolean fastClick() {
        long time = System.currentTimeMillis();
        // Ignored clicks do not move lastClick. With 500 ms, clicks at t, t+300 and t+600 give
        // true, false, true: 300 ≤ 500, but 600 > 500 measured from t.
        if (time - lastClick <= setClickTime) {
            //如果两次时间小于则不触发
            return false;
        }
        lastClick = time;
        return true;
    }

    /**
     * 禁用屏幕旋转
     */
    public boolean isPortrait = true;

    /**
     * Must be called before onResume to stop the portrait lock there.
     */
    public void setScreenOrientation() {
        isPortrait = false;
    }

    @Override
    protected void onResume() {
        // Each resume forces portrait while isPortrait is true; the check skips re-requesting an
        // orientation already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isPortrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        // Covers a presenter that was still null after onCreate.
        if (presenter == null) {
            //绑定视图和presenter
            presenter = onCreatePresenter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 空实现EventBus
     */
    @Subscribe
    public void onEvent(boolean b) {

    }

    /**
     * 加载结果
     */
    protected void loadResult(boolean isNet) {
        // Dismisses the loading dialog when one exists.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void setIntent(Class cls, ArrayList<String> params) {
        // A null list starts nothing.
        if (params == null) {
            return;
        }
        Intent intent = new Intent(this, cls);
        intent.putStringArrayListExtra("param", params);
        startActivity(intent);
    }


    protected void setIntent(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Goes through setIntent(Class<Activity>, int), which calls setIntent(cls, ""), so the target
     * gets an empty "param" string.
     */
    protected void setIntentR(Class cls) {
        setIntent(cls, 0);
    }

    /**
     * Starts for a result with an empty "param" string via setIntentResult(cls, "", requestCode).
     */
    protected void setIntentReult(Class cls, int requestCode) {
        setIntentResult(cls, requestCode);
    }

    protected void setIntent(Class cls) {
        setIntent(cls, 0);
    }

    /**
     * Chains to the four-argument Serializable form: "data" holds the response, "param" is false
     * and "param1" is an empty string.
     */
    protected void setIntent(Class cls, BaseResponse baseResponse) {
        setIntent(cls, baseResponse, false);
    }

    /**
     * "param" here is a boolean extra, unlike the String "param" of the other overloads; receivers
     * must read it with the matching type.
     */
    protected void setIntent(Class cls, Serializable o, boolean flag, String param1) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", o);
        intent.putExtra("param", flag);
        intent.putExtra("param1", param1);
        startActivity(intent);
    }

    protected void setIntent(Class cls, String param, String param1, String param2) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("param", param);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        startActivity(intent);
    }

    protected void setIntent(Class cls, BaseResponse baseResponse, boolean append) {
        setIntent(cls, baseResponse, append, "");

    }

    protected void setIntent(Class cls, Serializable serializable, String param1) {
        setIntent(cls, serializable, false, param1);
    }

    protected void setIntent(Class cls, Serializable serializable) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", serializable);
        startActivity(intent);
    }

    /**
     * Opens the free-training screen of the equipment type: "data" the equipment, "param" the
     * training type (0 free, 1 target, 2 timed), "param1" the target. Other types open nothing.
     */
    protected void setIntentFree(Serializable serializable, String equipmentId, int type, String param1) {
        Class cls;
        // A null id is mapped to "" because a switch on a null String throws NullPointerException.
        switch (equipmentId == null ? "" : equipmentId) {
            case EquipmentType.Spinning:
                cls = FreeSpinningActivity.class;
                break;
            case EquipmentType.Treadmill:
                cls = FreeTreadmillActivity.class;
                break;
            case EquipmentType.Rowing:
                cls = FreeRowingActivity.class;
                break;
            case EquipmentType.Technogym:
                cls = FreeTechnogymActivity.class;
                break;
            case EquipmentType.Fasciagun:
                cls = FreeFasciaGunActivity.class;
                break;
            case EquipmentType.Skipping:
            // These three types share one screen.
            case EquipmentType.HulaHoop:
            case EquipmentType.PhyllisRods:
                cls = FreeSkippActivity.class;
                break;
            default:
                // Unmatched types return before any Intent is built.
                return;
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", serializable);
        intent.putExtra("param", type);
        intent.putExtra("param1", param1);
        startActivity(intent);
    }

    protected void setIntentResult(Class cls, int requestCode) {
        setIntentResult(cls, "", requestCode);
    }

    protected void setIntentResult(Class cls, String param, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("param", param);
        startActivityForResult(intent, requestCode);
    }

    protected void setIntentResult(Class cls, Serializable serializable, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", serializable);
        startActivityForResult(intent, requestCode);
    }

    protected void setIntentResult(Class cls, String param, String param1, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("param", param);
        intent.putExtra("param1", param1);
        startActivityForResult(intent, requestCode);
    }

    protected void setIntentResult(Class cls, String param, String param1, String param2, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("param", param);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        startActivityForResult(intent, requestCode);
    }

    protected void setIntent(Class<Activity> cls, int is) {
        setIntent(cls, "");
    }

    protected void setIntent(Class cls, String param) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("param", param);
        startActivity(intent);
    }

    /**
     * Called from onCreate after the layout is added and bound; view is the inflated subclass
     * layout.
     */
    protected abstract void initUi(View view);

    /**
     * 初始化数据
     */
    protected void initData(){

    }

    /**
     * 设置content_vid
     */
    protected abstract int setContentView();

    /**
     * 创建presenter对象
     */
    protected abstract P onCreatePresenter();

    @Override
    protected void onDestroy() {
        // Undoes onCreate's setup; disposing the presenter's subscriptions stops pending requests
        // from delivering into a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            //解绑视图和presenter
            presenter.unSubscribe();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unbinds only when bindDeviceService made a binding, since unbinding an unregistered
        // connection throws.
        if (deviceConnection != null) {
            unbindService(deviceConnection);
            deviceConnection = null;
        }
        super.onDestroy();
    }

    /**
     * Non-null exactly while the binding made by bindDeviceService is held.
     */
    private ServiceConnection deviceConnection;

    /**
     * Keeps the foreground DeviceService bound while this training page lives (unbound in
     * onDestroy), so the device connection survives in the background.
     */
    protected void bindDeviceService() {
        // Repeated calls keep the single existing binding.
        if (deviceConnection != null) {
            return;
        }
        // The callbacks are empty because the binder is not used; BIND_AUTO_CREATE creates the
        // service if it is not running.
        deviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, DeviceService.class), deviceConnection, Context.BIND_AUTO_CREATE);
    }
}
