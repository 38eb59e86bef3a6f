/*
 * Shows the confirmation screen after a course appointment. The course passed in the launching
 * intent fills the title, time and summary line, and the screen may prompt the user to enable
 * notifications. Tapping one of four share icons shares at once if a share link has already been
 * fetched. Otherwise it asks WebPresenter for a link through shareDrill, using the url and id that
 * initUi put into hashMap. onSucceed stores the returned link, so the next tap shares, and the
 * back area closes the screen.
 */
package uni.UNIE7FC6F0.view.course;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evvevik.common.AppConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.dialog.HintDialog;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.share_export.utils.ShareUtil;

import java.text.MessageFormat;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.WebPresenter;

public class AppointmentSuccessActivity extends BaseActivity<WebPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.black_fl)
    FrameLayout black_fl;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.wechat_iv)
    ImageView wechat_iv;
    @BindView(R.id.wechat_friends_iv)
    ImageView wechat_friends_iv;
    @BindView(R.id.qq_iv)
    ImageView qq_iv;
    @BindView(R.id.weibo_iv)
    ImageView weibo_iv;
    private CourseDetailBean records;
    private String title = "";

    /**
     * A null activity is ignored. The course goes under the "data" extra, the same key initUi
     * reads back as a Parcelable.
     */
    public static void startActivity(Activity activity, CourseDetailBean records) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AppointmentSuccessActivity.class);
        intent.putExtra("data", records);
        activity.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_appointment_success;
    }

    @Override
    protected void initUi(View root) {
        // Without a course nothing can be shown, so the screen closes and returns before any view,
        // preference or listener is set up.
        records = getIntent().getParcelableExtra("data");
        if (records == null) {
            finish();
            return;
        }
        String courseName = records.getName();
        String liveTime = records.getMakeLiveTime();
        String equipmentName = records.getEquipmentName();
        String gradeDesc = records.getGradeDesc();
        int courseTime = records.getCourseTime();
        title = courseName;
        time_tv.setText(liveTime);
        title_tv.setText(courseName);
        // MessageFormat formats the minutes with grouping, so 1500 shows as "1,500". The cast
        // truncates kcal, so 120.9 shows as 120.
        content_tv.setText(MessageFormat.format("{0} · {1} · {2}分钟 · {3}千卡", equipmentName, gradeDesc, courseTime, (int) records.getKcal()));
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_4c), StatusBarUtil.DEFAULT_ALPHA);
        hashMap.put("url", AppConstant.INSTANCE.getURL_COURSE_DETAILS());
        hashMap.put("id", records.getId());
        // preferences is filled lazily here, the only place it is assigned, before the
        // notification check reads it.
        if (preferences == null) {
            preferences = PreferenceManager.getInstance().getUserPreferences();
        }
        long nowTime = System.currentTimeMillis();
        // Ask at most once a week (or on the first appointment) to enable notifications
        if ((preferences.getFirstAppointment() || nowTime - preferences.getAppointmentTime() >= 7 * 24 * 60 * 60 * 1000) && !Utils.checkNotifySetting(this)) {
            // The flag and time are saved before the dialog shows, so declining still counts as a
            // prompt and restarts the week.
            preferences.setFirstAppointment(false);
            preferences.setAppointmentTime(nowTime);
            new HintDialog(this)
                    .setIconTopFull(R.mipmap.icon_notify_open)
                    .setTitle("开启推送通知")
                    .setContent("即可第一时间接收到MERIT的推送提醒")
                    .setButtonText("下次再说", "去开启")
                    .setClickListener(new Function2<HintDialog, Integer, Unit>() {
                        @Override
                        public Unit invoke(HintDialog dialog, Integer type) {
                            dialog.dismiss();
                            // Type 1 opens the system notification settings; any other type only
                            // dismisses the dialog.
                            if (type == 1) {
                                Utils.intentSettingNotify(AppointmentSuccessActivity.this);
                            }
                            return null;
                        }
                    })
                    .show();
        }
        // All five views use this activity as their listener, so taps arrive in setOnClick.
        black_fl.setOnClickListener(this);
        wechat_iv.setOnClickListener(this);
        wechat_friends_iv.setOnClickListener(this);
        qq_iv.setOnClickListener(this);
        weibo_iv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);

    }

    @Override
    protected WebPresenter onCreatePresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.black_fl:
                finish();
                break;
            case R.id.wechat_iv:
                // An empty shareUrl means no link has been fetched yet. The tap then only requests
                // one, and the user must tap again after onSucceed stores it.
                if (!TextUtils.isEmpty(shareUrl)) {
                    share("0");
                } else {
                    presenter.shareDrill(hashMap);
                }
                break;
            case R.id.wechat_friends_iv:
                if (!TextUtils.isEmpty(shareUrl)) {
                    share("1");
                } else {
                    presenter.shareDrill(hashMap);
                }
                break;
            case R.id.qq_iv:
                if (!TextUtils.isEmpty(shareUrl)) {
                    share("2");
                } else {
                    presenter.shareDrill(hashMap);
                }
                break;

            case R.id.weibo_iv:
                if (!TextUtils.isEmpty(shareUrl)) {
                    share("3");
                } else {
                    presenter.shareDrill(hashMap);
                }
                break;
        }
    }

    /**
     * Field initializers run at construction, before initUi, so hashMap already exists when initUi
     * fills it, even though it is declared lower down.
     */
    private String shareUrl = "";
    private HashMap<String, Object> hashMap = new HashMap<>();

    @Override
    public void onFail(String message) {
        CommonContextUtilsKt.toast(message);
    }

    @Override
    public void onSucceed(BaseResponse t) {
        // Only status 200 counts as success, and its data is cast to String as the share link.
        // Other statuses show the server message and leave shareUrl unchanged.
        if (t.getStatus() == 200) {
            shareUrl = (String) t.getData();
        } else {
            CommonContextUtilsKt.toast(t.getMessage());
        }
    }


    private IUserPreferences preferences;

    public void share(String platform) {
        // platform is one of "0" to "3", passed from setOnClick; a non-numeric value would throw
        // NumberFormatException.
        int platform_ = Integer.parseInt(platform);
        // The share text embeds title, which initUi set to the course name.
        ShareUtil.INSTANCE.share(this, platform_, shareUrl, "我刚刚预约了MERIT超燃脂直播课“" + title + "”，和我一起享受就瘦！", null);
    }
}
