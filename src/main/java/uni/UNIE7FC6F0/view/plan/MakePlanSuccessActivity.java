/*
 * Shows the confirmation screen after a training plan is made, keyed by a plan id passed in the
 * launching intent. On creation it may prompt the user to turn on notifications, using two user
 * preference values to limit how often the prompt appears. Back press and the return icon reopen
 * the plan's course screen and broadcast a plan-detail refresh over EventBus. Start-training
 * broadcasts two events and opens the main screen, and save-code writes a bundled image to the
 * gallery once storage permission is held. The presenter is created here, but its success and
 * failure callbacks do nothing.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.dialog.HintDialog;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.DialogManageUtils;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.PermissionUtils;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.track.DataTagPushManager;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.event.EventBackToday;
import uni.UNIE7FC6F0.event.EventRefreshPlanDetail;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;
import uni.UNIE7FC6F0.view.main.MainActivity;

public class MakePlanSuccessActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    private String id;
    private IUserPreferences preferences;

    /**
     * Launches the screen only for a non-empty id; with null or empty input it returns without
     * starting anything, so the caller gets no sign that the launch was skipped.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, MakePlanSuccessActivity.class);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_make_plan_success;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow(), true);
        id = getIntent().getStringExtra("id");

        // One timestamp serves both the elapsed check and the stored time, so the next prompt
        // window starts from exactly this moment.
        long currentTimeMillis = System.currentTimeMillis();
        if (preferences == null) {
            preferences = PreferenceManager.getInstance().getUserPreferences();
        }
        // Ask at most once a week to enable notifications
        if ((preferences.getFirstAppointment() || (currentTimeMillis - preferences.getAppointmentTime() >= 7 * 24 * 60 * 60 * 1000)) && !Utils.checkNotifySetting(this)) {
            // Both values are written before the dialog shows, so closing it with either button
            // still counts as having asked.
            preferences.setFirstAppointment(false);
            preferences.setAppointmentTime(currentTimeMillis);
            new HintDialog(this).setIconTopFull(R.mipmap.icon_notify_open)
                    .setTitle("开启推送通知")
                    .setContent("即可第一时间接收到MERIT的推送提醒")
                    .setButtonText("下次再说", "去开启")
                    .setClickListener((dialog, i) -> {
                        dialog.dismiss();
                        // Index 1 is the second button, which opens the system notification
                        // settings; any other index only closes the dialog.
                        if (i == 1) {
                            Utils.intentSettingNotify(MakePlanSuccessActivity.this);
                        }
                        return null;
                    }).show();
        }

    }

    @Override
    protected void setOnClick(View view) {

    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse t) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onBackPressed() {
        // The refresh event is posted before the course screen is opened with the value 2, and
        // super then finishes this screen.
        EventBus.getDefault().post(new EventRefreshPlanDetail());
        CoursePlanActivity.startActivity(this, id, 2);
        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.iv_return, R.id.tv_start_plan})
    public void onClick(View view) {
        int viewId = view.getId();
        // Repeats the back-press navigation but does not call super, so this activity is not
        // finished and stays underneath.
        if (viewId == R.id.iv_return) {
            EventBus.getDefault().post(new EventRefreshPlanDetail());
            CoursePlanActivity.startActivity(this, id, 2);
        } else if (viewId == R.id.tv_start_plan) {
            // Both events are posted before MainActivity starts, so only subscribers registered at
            // this moment receive them; the bare Integer 1 reaches handlers subscribed to Integer.
            EventBus.getDefault().post(1);
            EventBus.getDefault().post(new EventBackToday(true));
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            DataTagPushManager.Companion.getInstance().click("btn_open_training");

        }
    }

    @OnClick(R.id.tv_save_code)
    public void onClick() {
        // The click is logged before the permission check, so attempts without permission are
        // counted too.
        DataTagPushManager.Companion.getInstance().click("btn_save_code");
        if (Utils.checkPermissions(PermissionUtils.getPermissionsStorage(), MyApplication.instance)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_wechat);
            FileUtils.saveImageToGallery(bitmap, this, true);
        } else {
            // Without storage permission a tip dialog comes first; only choice 1 makes the system
            // permission request, with request code 1, and no image is saved in this call.
            DialogManageUtils.INSTANCE.showStorageTip(this, (integer) -> {
                if (integer == 1) {
                    ActivityCompat.requestPermissions(this, PermissionUtils.getPermissionsStorage(), 1);
                }
                return null;

            });
        }
    }
}
