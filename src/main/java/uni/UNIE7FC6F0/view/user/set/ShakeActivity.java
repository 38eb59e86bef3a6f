/*
 * Provides a debug screen for switching the backend environment, storing this computer's IP for
 * packet capture, opening a local H5 page and toggling two debug switches, plus static hooks that
 * open this screen when the device is shaken. registerShake stores a vibrator and a sensor manager
 * in static fields and attaches one shared accelerometer listener. That listener launches this
 * activity whenever a reading is strong enough, and unRegisterShake detaches it and clears both
 * fields. Choosing an environment or saving an IP ends the process, so the new value only takes
 * effect on the next launch.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.SuperApp;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.config.ConfigSDK;
import com.evvevik.common.track.debug.MeritTrackDebugOverlayController;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.ShadowTextView;
import com.v.base.utils.BaseUtilKt;

import java.util.List;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.activity.ChangeServerAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

/**
 * 摇一摇
 */
public class ShakeActivity extends BaseActivity {
    /**
     * Hidden in initUi, so this screen shows no right-side header action.
     */
    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;
    @BindView(R.id.web_title)
    RelativeLayout webTitle;
    @BindView(R.id.cur_api)
    ShadowTextView curApi;
    @BindView(R.id.setIpBtn)
    Button setIpBtn;
    @BindView(R.id.openLocalH5Btn)
    Button openLocalH5Btn;
    @BindView(R.id.envRv)
    RecyclerView envRv;
    /**
     * Reflects and toggles the tracking debug overlay; the on/off state lives in
     * MeritTrackDebugOverlayController, not in this activity.
     */
    @BindView(R.id.trackOverlaySwitch)
    Switch trackOverlaySwitch;
    /**
     * Backs the boolean preference pgyer_update_tip_enabled, which reads as false when it has
     * never been stored.
     */
    @BindView(R.id.pgySwitch)
    Switch pgySwitch;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initUi(View rootView) {
        StatusBarUtil.setAll(getWindow(), true);
        head_right_fl.setVisibility(View.GONE);
        return_title.setTextColor(Color.WHITE);
        return_title.setText("环境切换");

        // Shows the base API URL currently in effect and the installed version name, each on its
        // own line.
        curApi.setText("当前环境:\n" + AppConstant.INSTANCE.getBaseApiUrl() + "\n版本号:" + BaseUtilKt.vbGetAppVersionName(this, getPackageName()));


        // Shows the stored SP_CHARLES_IP value, so the tester sees which IP is active before
        // changing it.
        setIpBtn.setText("设置抓包IP(本机电脑的IP地址)当前设置:" + SPUtils.getValue("SP_CHARLES_IP"));
        openLocalH5Btn.setText("打开H5联调页: " + getLocalH5Url());

        // The checked state is set before the listener is attached, so loading the screen does not
        // write the value back.
        trackOverlaySwitch.setChecked(MeritTrackDebugOverlayController.isOverlayEnabled());
        trackOverlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MeritTrackDebugOverlayController.setOverlayEnabled(isChecked);
        });
        pgySwitch.setChecked(SPUtils.getBooleanValue("pgyer_update_tip_enabled",false));
        pgySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.putBooleanValue("pgyer_update_tip_enabled",isChecked);
        });
        // Without an environment bean or a cn list the grid stays empty. The switches above are
        // already wired at this point, so returning here only skips the environment picker.
        if (EnvUtil.INSTANCE.getEnvBean() == null || EnvUtil.INSTANCE.getEnvBean().getEnvironments().getCn() == null){
            return;
        }
        List<EnvironmentItem> cn = EnvUtil.INSTANCE.getEnvBean().getEnvironments().getCn();
        ChangeServerAdapter changeServerAdapter = new ChangeServerAdapter(cn);
        // Lays out two environment tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        envRv.setLayoutManager(gridLayoutManager);
        envRv.setAdapter(changeServerAdapter);
        changeServerAdapter.setOnItemClickListener(((adapter, view, position) -> {


            // Persists the chosen item's id under sp_judge_env. The position indexes the same cn
            // list the adapter was built from.
            SPUtils.putIntValue("sp_judge_env", cn.get(position).getId());
            ConfigSDK.instance.onEnvironmentChanged(getApplicationContext());
            // 退出登录
            loginOut();
        }));

    }

    @Override
    @OnClick({R.id.return_left_iv, R.id.setIpBtn, R.id.openLocalH5Btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_left_iv:
                finish();
                break;
            case R.id.setIpBtn:
                final EditText edittext = new EditText(ShakeActivity.this);
                AlertDialog.Builder alert = new AlertDialog.Builder(ShakeActivity.this);
                alert.setTitle("设置IP");
                alert.setMessage("设置抓包IP(本机电脑的IP地址)");
                alert.setView(edittext);
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Stores the text exactly as typed; trimming only happens later in
                        // getLocalH5Url. The process then exits at once, so the new IP is read on
                        // the next start.
                        SPUtils.putValue("SP_CHARLES_IP", edittext.getText().toString());
                        System.exit(0);
                    }
                });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
                break;
            case R.id.openLocalH5Btn:
                String ip = getLocalH5Url();
                // An empty result means no IP is stored, so there is no page to open.
                if (ip.length() == 0) {
                    Toast.makeText(this, "请先设置本机电脑IP", Toast.LENGTH_SHORT).show();
                    return;
                }
                new RouterConstant.AWebViewActivity().go(this, new WebBean(ip));
                break;

            default:
                break;
        }

    }

    @Override
    protected void setOnClick(View v) {

    }

    private String getLocalH5Url() {
        String ip = SPUtils.getValue("SP_CHARLES_IP").trim();
        if (ip.length() == 0) {
            return "";
        }
        return "http://" + ip + ":5173/connect-link";
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_shake;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }


    /**
     * After 1000 ms on the calling thread's looper, this removes the saved token, finishes every
     * activity SuperApp tracks and exits the process, so the next launch starts logged out under
     * the newly selected environment.
     */
    private void loginOut() {
        new Handler().postDelayed(() -> {
            PreferenceManager.getInstance().getUserPreferences().removeToken();
            for (Activity activity : SuperApp.getActivities()) {
                activity.finish();
            }
            System.exit(0);
        }, 1000);
    }

    /* ********摇一摇代码开始***************/
    //声明sensor管理
    private static SensorManager mSensorManager;

    //声明监听
    private static SensorEventListener mSensorEventListener = new SensorEventListener() {
        // Runs for each sample at SENSOR_DELAY_NORMAL. A shake is any sample whose absolute value
        // on x, y or z exceeds 19. For example, (2, -20.5, 9.8) qualifies because 20.5 > 19, while
        // a phone at rest reads about 9.8 from gravity and does not.
        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            float[] values = event.values;
            //判断是否为加速传感器
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                //判断任一方向的摇动幅度是否足够大
                if ((Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19 || Math.abs(values[2]) > 19)) {
                    // Uses the vibrator stored by registerShake. Every qualifying sample vibrates
                    // for 500 ms and starts this screen, so consecutive strong samples each
                    // trigger a launch.
                    vibrator.vibrate(500);//震动提示
                    Intent intent = new Intent(MyApplication.instance, ShakeActivity.class);
                    // NEW_TASK is required because the start comes from the application context,
                    // not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance.startActivity(intent);
                }

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    //声明震动器
    private static Vibrator vibrator;

    /**
     * 注册摇动监听事件
     */
    public static void registerShake(Context mContext) {//注册监听
        // Registers only when MyApplication.isDebug reports true. Otherwise no listener is
        // attached and the static fields are left untouched.
        String channle = Utils.getChannelName(MyApplication.instance);
        boolean result = MyApplication.isDebug(mContext);
        if (result) {
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            // Both services are stored before registering, because the listener reads vibrator on
            // its first qualifying sample.
            mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 取消注册
     */
    public static void unRegisterShake() {
        // Repeats the debug check from registerShake, using the application instance instead of a
        // passed context. When the check passes, the shared listener is detached and both static
        // references are cleared.
        String channle = Utils.getChannelName(MyApplication.instance);
        boolean result = MyApplication.isDebug(MyApplication.instance);
        if (result) {
            mSensorManager.unregisterListener(mSensorEventListener);
            vibrator = null;
            mSensorManager = null;
        }
    }
}
