/*
 * Screen for switching the backend environment, plus a static accelerometer hook that opens this
 * screen when the device is shaken in a debug build. initUi reads the integer stored under
 * "sp_judge_env" and shows its label. Tapping one of three options writes 0, 1 or 2 to that key.
 * Two seconds later the user token is removed, every tracked activity is finished and the process
 * exits. registerShake and unRegisterShake share the static sensor manager and vibrator, and
 * unRegisterShake uses the manager that registerShake stored.
 */
package uni.UNIE7FC6F0.view.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorlerel.init.SuperApp;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;
import com.evvevik.common.view.ShadowTextView;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

public class ShakeActivity extends BaseActivity {
    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;

    @BindView(R.id.web_title)
    RelativeLayout webTitle;


    @BindView(R.id.cur_api)
    ShadowTextView curApi;


    @Override
    protected int setContentView() {
        return R.layout.activity_shake;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow(), true);

        head_right_fl.setVisibility(View.GONE);
        return_title.setTextColor(Color.WHITE);
        return_title.setText("环境切换");


        // An unset key reads as 0, the test environment. A value of 1 is pre-release, and any
        // other value, including 2, is shown as production.
        int env = SPUtils.getIntValue("sp_judge_env", 0);
        String env_str = "";
        if (env == 0) {
            env_str = "测试环境";
        } else if (env == 1) {
            env_str = "预发环境";
        } else {
            env_str = "正式环境";
        }
        String environment = String.format("当前环境:%s", env_str);
        curApi.setText(environment);
    }

    @Override
    protected void setOnClick(View getView) {

    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * One handler serves the back arrow and the three environment options. The binding class
     * routes all four views here.
     */
    @OnClick({R.id.return_left_iv, R.id.tv_test, R.id.tv_tra, R.id.tv_official})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.return_left_iv:
                finish();
                break;


            case R.id.tv_test:
                SPUtils.putIntValue("sp_judge_env", 0);
                loginOut();
                break;
            case R.id.tv_tra:
                SPUtils.putIntValue("sp_judge_env", 1);
                loginOut();
                break;
            case R.id.tv_official:
                SPUtils.putIntValue("sp_judge_env", 2);
                loginOut();
                break;


        }
    }


    private void loginOut() {
        //全局重新登录
        new Handler().postDelayed(() -> {
            PreferenceManager.getInstance().getUserPreferences().removeToken();

            for (Activity activity : SuperApp.getActivities()) {
                activity.finish();
            }

            // 杀进程
            System.exit(0);
        }, 2000);

    }

    //region 晃一晃
    private static SensorManager mSensorManager;
    private static Vibrator vibrator;

    /**
     * 手机震动，提供反馈
     **/
    private static SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            // values[0]:X轴，values[1]：Y轴，values[2]：Z轴
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Accelerometer values are in m/s², so gravity alone (about 9.8) stays under 19.
                // For example, a reading of (3, 20.5, 9.8) trips the Y axis, vibrates for 500 ms
                // and starts this screen. Every event above the limit repeats this, so one shake
                // can vibrate and launch more than once.
                if ((Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19 || Math.abs(values[2]) > 19)) {
                    vibrator.vibrate(500);
                    //震动毫秒
                    //打开界面

                    Intent intent = new Intent(App.getContext(), ShakeActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // non-Activity context such as the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static void registerShake(Context context) {

        Utils.getChannelName(App.getContext());
        // Only builds that App.isDebug accepts get the accelerometer listener. SENSOR_DELAY_NORMAL
        // sets how often events arrive.
        if (App.isDebug(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void unRegisterShake() {
        Utils.getChannelName(App.getContext());
        // This uses the same debug check as registerShake, so in other builds nothing is
        // unregistered and the fields stay null.
        if (App.isDebug(App.getContext())) {
            mSensorManager.unregisterListener(mSensorEventListener);
            vibrator = null;
            mSensorManager = null;

        }
    }


    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
