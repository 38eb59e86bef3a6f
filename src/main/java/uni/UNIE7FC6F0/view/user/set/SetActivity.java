/*
 * Runs the settings screen. It keeps two toggle preferences, opens sub-screens and web pages,
 * clears cached files behind a confirm dialog, and logs the user out. BaseActivity builds the
 * screen through setContentView, initUi and onCreatePresenter, and taps reach setOnClick keyed by
 * view id. Logout goes from the confirm dialog to UserInfoPresenter.LoginOut, and the result comes
 * back through the BaseView callbacks onSucceed or onFail. The two HintDialog fields are built on
 * first use and reused afterwards, and onDestroy dismisses whichever one is still showing.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvoria.monorepo.framework.log.runtime.MRKFrameworkLog;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.IntegerEvent;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.dialog.HintDialog;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.MMKVExtKt;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.track.DataTagPushManager;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.UserInfoPresenter;
import uni.UNIE7FC6F0.utils.DataCleanManager;
import uni.UNIE7FC6F0.view.user.information.AccountActivity;

public class SetActivity extends BaseActivity<UserInfoPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.set_account_rl)
    RelativeLayout set_account_rl;
    @BindView(R.id.set_cache_rl)
    RelativeLayout set_cache_rl;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvViewLogs)
    TextView tvViewLogs;
    @BindView(R.id.cb_recommend)
    CheckBox cb_recommend;
    @BindView(R.id.cbVoice)
    CheckBox cbVoice;
    @BindView(R.id.layoutSportsSettings)
    RelativeLayout layoutSportsSettings;
    @BindView(R.id.logout_tv)
    TextView logout_tv;
    @BindView(R.id.tvProtocolUserInfo)
    TextView tvProtocolUserInfo;
    @BindView(R.id.tvProtocolOther)
    TextView tvProtocolOther;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tvAgreementAndTerms)
    TextView tvAgreementAndTerms;

    /**
     * Both dialogs are null until their row is first tapped. Each is then built once with its
     * click listener and reused on later taps.
     */
    private HintDialog clearDialog, logoutDialog;

    @Override
    protected int setContentView() {
        return R.layout.activity_set;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.setting_title);
        set_account_rl.setOnClickListener(this);
        set_cache_rl.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvViewLogs.setOnClickListener(this);
        logout_tv.setOnClickListener(this);
        layoutSportsSettings.setOnClickListener(this);
        tvProtocolUserInfo.setOnClickListener(this);
        tvProtocolOther.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvAgreementAndTerms.setOnClickListener(this);
        // The recommendation toggle starts checked when the key has never been stored (default
        // true). Every change is written straight back to SPUtils under the same key.
        cb_recommend.setChecked(SPUtils.getBooleanValue("sp_setting_recommend", true));
        cb_recommend.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.putBooleanValue("sp_setting_recommend", isChecked));

        // The voice toggle reads from the mmkv store instead of SPUtils, also defaulting to true.
        // The cast expects a Boolean to be stored under this key.
        cbVoice.setChecked((Boolean) MMKVExtKt.mmkvGet("MMKV_BACKGROUND_VOICE", true));
        cbVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each change first sends a tracking click with control_result set to "open" or
            // "close", and then saves the new state.
            HashMap<String, String> values = new HashMap<>();
            values.put("control_result", isChecked ? "open" : "close");
            DataTagPushManager.Companion.getInstance().click("btn_profile_setting_voice_reminder", values);
            MMKVExtKt.mmkvSet("MMKV_BACKGROUND_VOICE", isChecked);
        });
    }


    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }


    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.set_account_rl://账号与安全
                DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account");
                setIntent(AccountActivity.class);
                break;
            case R.id.set_cache_rl://清理缓存
                DataTagPushManager.Companion.getInstance().click("btn_profile_setting_cache");
                // Only the first tap builds the dialog. Later taps go straight to show on the
                // existing instance.
                if (clearDialog == null) {
                    clearDialog = new HintDialog(this)
                            .setTitle("清除缓存")
                            .setContent("本操作会清除视频等其他缓存")
                            .setButtonText("取消", "清除")
                            .setClickListener(new Function2<HintDialog, Integer, Unit>() {
                                @Override
                                public Unit invoke(HintDialog dialog, Integer integer) {
                                    // The dialog is dismissed before either branch runs, so it
                                    // closes for every button index.
                                    dialog.dismiss();
                                    // Index 1 clears the directory returned by FileUtils.getDir
                                    // through DataCleanManager and shows a toast. Index 0 only
                                    // records a cancel event. Any other index does nothing after
                                    // the dismiss.
                                    if (integer == 1) {
                                        DataTagPushManager.Companion.getInstance().click("btn_profile_setting_cache_confirm");
                                        DataCleanManager.cleanApplicationData(SetActivity.this, FileUtils.getDir(SetActivity.this));
                                        CommonContextUtilsKt.toast("清除成功！");
                                    } else if (integer == 0) {
                                        DataTagPushManager.Companion.getInstance().click("btn_profile_setting_cache_cancel");
                                    }
                                    return null;
                                }
                            });
                }
                clearDialog.show();
                break;
            case R.id.tvAbout:       //关于我们
                DataTagPushManager.Companion.getInstance().click("btn_profile_setting_about");
                setIntent(AboutActivity.class);
                break;
            case R.id.tvViewLogs:
                // The inspector is switched on before it is opened, and the info entry is written
                // in between while it is already on.
                MRKFrameworkLog.INSTANCE.setLogInspectorEnabled(true);
                MRKFrameworkLog.INSTANCE.info("Verify", "settings_open_inspector");
                MRKFrameworkLog.INSTANCE.openLogInspector();
                break;
            case R.id.logout_tv:    //退出登录
                DataTagPushManager.Companion.getInstance().click("btn_profile_setting_quit");
                if (logoutDialog == null) {
                    logoutDialog = new HintDialog(this)
                            .setContent("确认退出当前账号？")
                            .setButtonText("取消", "确认")
                            .setClickListener((dialog, integer) -> {
                                dialog.dismiss();
                                if (integer == 1) {
                                    // On confirm, an IntegerEvent(2) is posted on the default
                                    // EventBus before the logout request is sent. Subscribers
                                    // receive it whether or not the request later succeeds.
                                    EventBus.getDefault().post(new IntegerEvent(2));
                                    // The value passed to LoginOut is 2 when isTablet reports a
                                    // tablet for the application instance, and 1 otherwise.
                                    presenter.LoginOut(CommonContextUtilsKt.isTablet(MyApplication.instance) ? 2 : 1);
                                }
                                return null;
                            });
                }
                logoutDialog.show();

                break;
            case R.id.layoutSportsSettings:
                new RouterConstant.RouterSportsSettingsActivity().go(SetActivity.this);
                DataTagPushManager.Companion.getInstance().click("btn_profile_setting_motion");
                break;
            case R.id.tvProtocolUserInfo:
                goWebView(AppConstant.INSTANCE.getURL_PERSONAL_INFORMATION_COLLECTION_LIST());
                break;
            case R.id.tvProtocolOther:
                goWebView(AppConstant.INSTANCE.getURL_THIRD_INFO_AGREEMENT());
                break;
            case R.id.tvPrivacyPolicy:
                goWebView(AppConstant.INSTANCE.getURL_CLAUSE());
                break;
            case R.id.tvAgreementAndTerms:
                new RouterConstant.RouterAgreementAndTermsActivity().go(SetActivity.this);
                break;
        }
    }

    /**
     * Wraps the url in a WebBean with true as its second argument and opens the web view route.
     * The three policy rows differ only in which AppConstant url they pass in.
     */
    private void goWebView(String url) {
        WebBean webBean = new WebBean(url, true);
        new RouterConstant.AWebViewActivity().go(this, webBean);
    }

    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog is dismissed and nulled only if it is currently showing. A dialog that was
        // built but is hidden keeps its reference.
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
            clearDialog = null;
        }
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    @Override
    public void onFail(String string) {
        CommonContextUtilsKt.toast(string);
    }

    @Override
    public void onSucceed(BaseResponse object) {
        // Status 200 with model 1 clears tracking data, removes the stored token and routes to
        // login. Status 200 with any other model does nothing.
        if (object.getStatus() == 200) {
            if (object.getModel() == 1) {
                DataTagPushManager.Companion.getInstance().clear();
                PreferenceManager.getInstance().getUserPreferences().removeToken();
                // The login route is started from CommonApp.instance rather than from this
                // activity.
                new RouterConstant.RouterLogin().go(CommonApp.instance);
            }
        } else if (object.getStatus() == 401) {
            PreferenceManager.getInstance().getUserPreferences().removeToken();
            new RouterConstant.RouterLogin().go(CommonApp.instance);
        } else {
            CommonContextUtilsKt.toast(object.getMessage());
        }
    }
}
