/*
 * Shows a challenge event page in a JS-bridge WebView and drives a native bottom action bar from
 * the server's view of that event. The event id comes from the "data" extra, an "activityId" extra
 * or an "id" deep-link query parameter. On every resume the presenter is asked for the event's
 * state. onSucceed sends a bind response to setData, which picks the page URL and the buttons, and
 * a share response to the share dialog. initUi must run Setting, which registers the bridge
 * handlers in CallFunction, before onResume, because both read webBean. The hashMap, shareUrl and
 * activityBindBean fields are shared between the click listeners, the bridge handlers and the
 * presenter callbacks.
 */
package uni.UNIE7FC6F0.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.bean.ActivityShareBean;
import com.evvevik.common.bean.AddressListBean;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CoursePlanMainBean;
import uni.UNIE7FC6F0.dialog.AlertDialogUtils;
import uni.UNIE7FC6F0.dialog.DialogShare;
import uni.UNIE7FC6F0.mvp.persenter.WebPresenter;
import uni.UNIE7FC6F0.utils.LiveUtil;
import uni.UNIE7FC6F0.view.course.AppointmentSuccessActivity;
import uni.UNIE7FC6F0.view.course.DisclaimerActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.main.MainActivity;
import uni.UNIE7FC6F0.view.plan.ChallengeDetailRecordActivity;
import uni.UNIE7FC6F0.view.plan.ChallengeEntranceActivity;
import uni.UNIE7FC6F0.view.plan.ChallengeEntranceSignNumActivity;
import uni.UNIE7FC6F0.view.plan.ChallengeMyProgressActivity;
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity;
import uni.UNIE7FC6F0.view.user.information.AddressAddAndEditActivity;

public class ChallengeWebViewActivity extends BaseActivity<WebPresenter> implements BaseView<BaseResponse>, AffirmParamOnclickListener {

    @BindView(R.id.mWebContainer)
    RelativeLayout mWebContainer;
    @BindView(R.id.webview)
    BridgeWebView webView;
    /**
     * Reused request map for both share calls; each call overwrites the "url" and "id" entries
     * rather than building a fresh map.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    private WebBean webBean;
    private DialogShare dialogShare;
    private ActivityShareBean shareUrl;
    private ActivityBindBean activityBindBean;
    private CoursePlanMainBean coursePlanMainBean;
    private Disposable disposable;
    IUserPreferences Per = PreferenceManager.getInstance().getUserPreferences();
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.tv_go_add_address)
    TextView tvGoAddAddress;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_two1)
    TextView tvTwo1;
    @BindView(R.id.tv_two2)
    TextView tvTwo2;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_three1)
    TextView tvThree1;
    @BindView(R.id.tv_three2)
    TextView tvThree2;
    @BindView(R.id.tv_three3)
    TextView tvThree3;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;

    /**
     * Entry point used by other screens; a null bean starts nothing, so the screen always begins
     * with the bean under the "data" extra.
     */
    public static void startActivity(Activity context, WebBean webBean) {
        if (webBean == null) {
            return;
        }
        Intent intent = new Intent(context, ChallengeWebViewActivity.class);
        intent.putExtra("data", webBean);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_challenge_webview;
    }

    @Override
    protected void initUi(View rootView) {
        // Read first, but Setting may replace it from an "activityId" extra or the launch URI, so
        // the final value is known only after Setting returns.
        webBean = (WebBean) getIntent().getSerializableExtra("data");
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.web_title), StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow("", R.color.web_title, R.mipmap.icon_back_left_white);
        showRight(R.mipmap.icon_video_share, R.string.empty_content);
        Setting();
        // Both listeners route to setOnClick through this activity, which is why their ids appear
        // in the switch there.
        return_right_image.setOnClickListener(this);
        tvGoAddAddress.setOnClickListener(this);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.delete_iv:
            case R.id.return_left_fl:
            case R.id.return_left_lin:
                finish();
                break;
            case R.id.return_right_image://分享
                // Sends the page URL and event id; the presenter's answer arrives in onSucceed as
                // the response carrying an ActivityShareBean, which then opens the share dialog.
                hashMap.put("url", webBean.getUrl());
                hashMap.put("id", webBean.getTrainId());
                presenter.shareActivity(hashMap);
                break;
            case R.id.tv_go_add_address:
                // Marks the new address as coming from this event (fromActivity 1 plus the event
                // id) and passes it to the address editor as the "bean" parcelable.
                AddressListBean.RecordsDTO addressDTO = new AddressListBean.RecordsDTO();
                addressDTO.setFromActivity(1);
                addressDTO.setActivityId(webBean.getTrainId());
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", addressDTO);
                setIntent(AddressAddAndEditActivity.class, bundle);
                break;
        }
    }

    @Override
    protected WebPresenter onCreatePresenter() {
        return new WebPresenter(this);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.show(message);
    }

    /**
     * Refetching on every resume lets the bottom bar catch up after the user returns from sign-up,
     * membership or address screens; webBean is never null here because Setting falls back to an
     * empty WebBean.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getChallengeEntranceAddress(webBean.getTrainId());
    }


    @Override
    public void onSucceed(BaseResponse response) {
        // Non-200 statuses only toast the server message; within 200, the response model number
        // decides which bean type getData holds.
        if (response.getStatus() == 200) {
            if (response.getModel() == 71) {
                shareUrl = (ActivityShareBean) response.getData();
                showShareDialog();
            } else if (response.getModel() == 67) {
                activityBindBean = (ActivityBindBean) response.getData();
                // The plan id is copied onto webBean because the sign-up dialog and the title
                // callback read it from there, not from activityBindBean.
                webBean.setPlanId(activityBindBean.getActivityInfo().getPlanId());
                setData(activityBindBean);
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    /**
     * Called again on each resume, so it first hides every button group and then shows only the
     * one for the current state. Without the reset, buttons from an earlier state would stay on
     * screen.
     */
    private void setData(ActivityBindBean activityBindBean) {
        tvOne.setVisibility(View.GONE);
        llThree.setVisibility(View.GONE);
        llTwo.setVisibility(View.GONE);
        return_title.setText(activityBindBean.getActivityInfo().getTitle());
        // The no-address banner depends only on isFillInAddress, whatever the event status.
        llNoAddress.setVisibility(activityBindBean.isFillInAddress() == 1 ? View.VISIBLE : View.GONE);
        if (activityBindBean.getActivityInfo().getOnlineStatus() == 1) {//活动还未开始

            head_right_ll.setVisibility(View.VISIBLE);
            // Loads the start page only when the WebView is not already on it, so repeated resumes
            // do not reload the page or lose its scroll state.
            if (TextUtils.isEmpty(webView.getUrl()) || !webView.getUrl().equals(ApiEngine.ACTIVITY_START)) {
                webView.loadUrl(ApiEngine.ACTIVITY_START);
            }
            if (activityBindBean.getIsSignUp() == 1) {//已报名
                tvOne.setVisibility(View.VISIBLE);
                tvOne.setOnClickListener(v -> {
                    showSignUpSuccessDialog(activityBindBean.getActivityInfo().getStartTime());
                });
                // More than one day left shows whole days by integer division, e.g. 200000 seconds
                // / 86400 gives 2 days; at most zero shows the waiting text; anything between
                // starts a live countdown.
                if (activityBindBean.getSeconds() > 24 * 3600) {
                    tvOne.setText(MessageFormat.format("报名成功，{0}天后挑战赛正式开始", activityBindBean.getSeconds() / (24 * 3600)));
                } else if (activityBindBean.getSeconds() <= 0) {
                    tvOne.setText("报名成功，等待挑战赛开始");
                } else {
                    // Disposes of any earlier countdown first so that repeated resumes do not
                    // leave several timers writing to the same text view.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    // Emits ticks 0 to seconds-1, the first at once and then one per second. The
                    // label shows seconds minus tick, so 3600 seconds shows 3600, 3599 and so on
                    // down to 1.
                    disposable = Flowable.intervalRange(0, activityBindBean.getSeconds(), 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).doOnNext(tick -> {
                                if (tvOne != null) {
                                    tvOne.setText(MessageFormat.format("报名成功，{0}后挑战赛正式开始", DateUtil.secondToHMS(activityBindBean.getSeconds() - tick)));
                                }
                            }).doOnComplete(() -> {//计时结束
                                if (tvOne != null) {
                                    tvOne.setText("报名成功，等待挑战赛开始");
                                    presenter.getChallengeEntranceAddress(webBean.getTrainId());
                                }
                            }).subscribe();
                }
            } else if (activityBindBean.getIsSignUpEnd() == 1 || activityBindBean.getRemaining() == 0) {
                tvOne.setVisibility(View.VISIBLE);
                tvOne.setText("报名已截止");
            } else {
                tvOne.setVisibility(View.VISIBLE);
                // Only a non-member facing a VIP-only event is sent to the membership path; the
                // flag passed to ChallengeEntranceActivity is true there and false for a normal
                // sign-up.
                if (activityBindBean.getIsMember() != 1 && activityBindBean.getActivityInfo().getIsVip() == 1) {//去开通会员
                    tvOne.setText("开通会员后即可参加挑战赛");
                    tvOne.setOnClickListener(v -> {
                        ChallengeEntranceActivity.startActivity(this, activityBindBean.getActivityInfo().getId(), true);
                    });
                } else {
                    tvOne.setText("马上报名");
                    tvOne.setOnClickListener(v -> {//填报名表
                        // Event type 1 opens the entrance form and any other type opens the
                        // sign-number screen.
                        if (activityBindBean.getActivityInfo().getType() == 1) {
                            ChallengeEntranceActivity.startActivity(this, activityBindBean.getActivityInfo().getId(), false);
                        } else {
                            ChallengeEntranceSignNumActivity.startActivity(this, activityBindBean.getActivityInfo().getId());
                        }
                    });
                }
            }
        } else if (activityBindBean.getActivityInfo().getOnlineStatus() == 2) {//活动已开始
            head_right_ll.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(webView.getUrl()) || !webView.getUrl().equals(ApiEngine.ACTIVITY_PROGRESS)) {
                webView.loadUrl(ApiEngine.ACTIVITY_PROGRESS);
            }
            if (activityBindBean.getIsSignUp() == 0) {
                tvOne.setVisibility(View.VISIBLE);
                tvOne.setText("报名已截止");
            } else {//已报名
                // The preference key joins the event id with the user's nickname, so the one-time
                // state is kept per event and per user. It defaults to true and is set false at
                // once, so only the first setData call for that pair shows the single start
                // button.
                if (SPUtils.getBooleanValue("sp_challenge_progress_first_enter" + activityBindBean.getActivityInfo().getId() + App.getInstance().getUserInfoBean().getUserBasicDataDTO().getNickname(), true)) {
                    SPUtils.putBooleanValue("sp_challenge_progress_first_enter" + activityBindBean.getActivityInfo().getId() + App.getInstance().getUserInfoBean().getUserBasicDataDTO().getNickname(), false);
                    tvOne.setVisibility(View.VISIBLE);
                    tvOne.setText("开始挑战");
                    tvOne.setOnClickListener(v -> {
                        continueTrain();
                    });
                } else {
                    // On later visits a non-empty prize list gives three buttons (prizes,
                    // continue, progress), and an empty one gives two (continue, progress).
                    if (activityBindBean.getActivityPrizeList().size() > 0) {
                        llThree.setVisibility(View.VISIBLE);
                        tvThree1.setOnClickListener(v -> {
                            showPrizeDialog(activityBindBean, false);
                        });
                        tvThree2.setOnClickListener(v -> {
                            continueTrain();
                        });
                        tvThree3.setOnClickListener(v -> {
                            goProgress(activityBindBean);
                        });
                    } else {
                        llTwo.setVisibility(View.VISIBLE);
                        tvTwo1.setText("继续挑战");
                        tvTwo1.setOnClickListener(v -> {
                            continueTrain();
                        });
                        tvTwo2.setText("活动进度");
                        tvTwo2.setTextColor(Color.parseColor("#FE6040"));
                        tvTwo2.setOnClickListener(v -> {
                            goProgress(activityBindBean);
                        });
                    }
                }
            }
        } else if (activityBindBean.getActivityInfo().getOnlineStatus() == 3) {//活动已结束
            head_right_ll.setVisibility(View.GONE);
            // A rank of 0 hides the whole bottom bar, yet the buttons below are still configured
            // inside it.
            if (activityBindBean.getMyRank() == 0)
                flBottom.setVisibility(View.GONE);
            if (TextUtils.isEmpty(webView.getUrl()) || !webView.getUrl().equals(ApiEngine.ACTIVITY_END)) {
                webView.loadUrl(ApiEngine.ACTIVITY_END);
            }
            // Uses its own one-time key, separate from the in-progress key. The first visit after
            // the end with a non-zero rank pops the prize dialog when prizes exist, or the
            // no-award dialog when none do.
            if (SPUtils.getBooleanValue("sp_challenge_end_first_enter" + activityBindBean.getActivityInfo().getId() + App.getInstance().getUserInfoBean().getUserBasicDataDTO().getNickname(), true)) {
                SPUtils.putBooleanValue("sp_challenge_end_first_enter" + activityBindBean.getActivityInfo().getId() + App.getInstance().getUserInfoBean().getUserBasicDataDTO().getNickname(), false);
                if (activityBindBean.getMyRank() != 0) {
                    //奖励弹窗
                    if (activityBindBean.getActivityPrizeList().size() > 0)
                        showPrizeDialog(activityBindBean, true);
                    else
                        showNotAwardDialog(activityBindBean);
                }
            }
            // With prizes the two-button row offers prizes and the report; without prizes a single
            // report button is shown.
            if (activityBindBean.getActivityPrizeList().size() > 0) {
                llTwo.setVisibility(View.VISIBLE);
                tvTwo1.setOnClickListener(v -> {
                    showPrizeDialog(activityBindBean, true);
                });
                tvTwo2.setOnClickListener(v -> {
                    goToChallengeReport(activityBindBean);
                });
            } else {
                tvOne.setVisibility(View.VISIBLE);
                tvOne.setText("挑战赛报告");
                tvOne.setOnClickListener(v -> {
                    goToChallengeReport(activityBindBean);
                });
            }
        }
    }

    /**
     * The plan bean is built on the first call and then reused, so later calls keep the first
     * event's fields. It is saved under "sp_challenge_detail" before the report page opens, and
     * the report title is the current nickname plus a fixed suffix.
     */
    private void goToChallengeReport(ActivityBindBean activityBindBean) {
        if (coursePlanMainBean == null) {
            coursePlanMainBean = new CoursePlanMainBean();
            coursePlanMainBean.setId(activityBindBean.getActivityInfo().getPlanId());
            coursePlanMainBean.setMainFigure(activityBindBean.getActivityInfo().getMainFigure());
            coursePlanMainBean.setActivityId(activityBindBean.getActivityInfo().getId());
            coursePlanMainBean.setTitle(activityBindBean.getActivityInfo().getTitle());
            coursePlanMainBean.setAssociatedId(activityBindBean.getActivityInfo().getPlanUserId());
            coursePlanMainBean.setStatus(2);
        }
        SPUtils.saveObj("sp_challenge_detail", coursePlanMainBean);
        WebBean webBean = new WebBean(activityBindBean.getActivityInfo().getPlanUserId(), ApiEngine.ACTIVITY_REPORT, "activityId");
        webBean.setWebTitle(true);
        webBean.setTitle(App.getInstance().getUserInfoBean().getUserBasicDataDTO().getNickname() + "的挑战赛报告");
        setIntent(WebViewActivity.class, webBean);
    }

    /**
     * The dialog shows the user's rank, and its confirm action leads to the same report as the
     * prize dialog.
     */
    private void showNotAwardDialog(ActivityBindBean activityBindBean) {
        AlertDialogUtils.showDialogNotAward(this, activityBindBean.getMyRank(), (dialog, which) -> {
            goToChallengeReport(activityBindBean);
        });
    }

    /**
     * Unlike goToChallengeReport, this builds a fresh plan bean on every call and passes it
     * straight to the progress screen without saving it.
     */
    private void goProgress(ActivityBindBean activityBindBean) {
        CoursePlanMainBean coursePlanMainBean = new CoursePlanMainBean();
        coursePlanMainBean.setId(activityBindBean.getActivityInfo().getPlanId());
        coursePlanMainBean.setActivityId(activityBindBean.getActivityInfo().getId());
        coursePlanMainBean.setAssociatedId(activityBindBean.getActivityInfo().getPlanUserId());
        coursePlanMainBean.setMainFigure(activityBindBean.getActivityInfo().getMainFigure());
        coursePlanMainBean.setTitle(activityBindBean.getActivityInfo().getTitle());
        ChallengeMyProgressActivity.startActivity(ChallengeWebViewActivity.this, coursePlanMainBean);
    }

    /**
     * Posts the integer 2 on the default EventBus before opening MainActivity, so subscribers get
     * it before the main screen is shown.
     */
    private void continueTrain() {
        EventBus.getDefault().post(2);
        setIntent(MainActivity.class);
    }

    /**
     * isEnd is passed through to the dialog; callers pass false while the event runs and true once
     * it has ended. The dialog's action opens the report.
     */
    private void showPrizeDialog(ActivityBindBean activityBindBean, boolean isEnd) {
        AlertDialogUtils.showActivityAwardDialog(this, activityBindBean.getActivityPrizeList(), isEnd, (dialog, which) -> {
            goToChallengeReport(activityBindBean);
        }).show();
    }

    /**
     * The start time is reformatted by DateUtil.getYearTime for the dialog. Confirming opens the
     * course plan for webBean's plan id, which was copied in onSucceed, with mode 3; the second
     * action does nothing.
     */
    private void showSignUpSuccessDialog(String startTime) {
        AlertDialogUtils.showDialogSignUpSuccess(this, DateUtil.getYearTime(startTime), (dialog, which) -> {
            CoursePlanActivity.startActivity(ChallengeWebViewActivity.this, webBean.getPlanId(), 3);
        }, (dialog, which) -> {
        }).show();
    }

    /**
     * The dialog is created once and reused; this activity is its listener, so a chosen target
     * comes back through Affirm.
     */
    public void showShareDialog() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, this);
        }
        dialogShare.show();
    }

    /**
     * Configures the WebView, resolves which event to show, then registers the bridge handlers; it
     * must run before anything reads webBean.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void Setting() {
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version guard.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getDir("appCache", Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        // Replaces the whole user agent with a fixed string instead of adding to the default one.
        settings.setUserAgentString("#yd|Android|1.0#");
        settings.setLoadsImagesAutomatically(true); // 加载图片
        webView.setDefaultHandler(new DefaultHandler());
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // An "activityId" extra overrides any bean from the "data" extra and points at the start
        // page for that id.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.e("ChallengeActivity", key);
                if (key.equals("activityId")) {
                    webBean = new WebBean(extras.getString(key), ApiEngine.ACTIVITY_START);
                }
            }
        }
        // Deep-link fallback: contains("id") is a substring test on the raw query, and without a
        // usable URI an empty WebBean keeps later calls from working on null.
        if (webBean == null) {
            Uri data = intent.getData();//获取uri信息
            if (data != null) {
                String query = data.getQuery();//获取问号后面的内容,也就是?后面的参数
                if (query != null && query.contains("id")) {
                    // Takes the value of the "id" parameter. For example, the query "id=42" gives
                    // "42".
                    webBean = new WebBean(data.getQueryParameter("id"), ApiEngine.ACTIVITY_START);
                } else webBean = new WebBean();
            } else {
                webBean = new WebBean();
            }
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "http" are ignored, and page titles replace the header only
                // for beans that ask for web titles and have no plan id. Once onSucceed sets a
                // plan id, later titles stop being shown.
                if (title.contains("http")) {

                } else {
                    if (webBean.isWebTitle() && TextUtils.isEmpty(webBean.getPlanId()))
                        showBackArrow(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        CallFunction();
    }


    /**
     * Builds the JSON payload once, when the handlers are registered, so the token, avatar, city
     * and event id are captured at that moment and later changes are not seen by the page. The
     * city defaults to the stored province value, and the channel is left out when it is -1.
     */
    public void CallFunction() {
        JSONObject jsonObject = new JSONObject();
        return_title.setTextColor(Color.WHITE);
        try {
            jsonObject.put("token", Per.getUserToken());
            jsonObject.put("avatar", Per.getUserAvatar());
            jsonObject.put("version", Utils.getVerName(this));
            jsonObject.put("terminal", ApiEngine.getTerminal(this));
            jsonObject.put("intoType", webBean.getIntoType());
            jsonObject.put("city", SPUtils.getValue("sp_location_admin", "浙江省"));
            jsonObject.put("headerHeight", 78);
            jsonObject.put("id", webBean.getTrainId());
            if (webBean.getChannel() != -1)
                jsonObject.put("channel", webBean.getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page's data request is answered only when isTrustedPage returns true; otherwise the
        // callback is never invoked.
        webView.registerHandler("exercisData", (data, function) -> {
            if (!isTrustedPage()) return;
            function.onCallBack(jsonObject.toString());
        });
        webView.registerHandler("toReservationHome", (data, function) -> {
            // The bridge data is parsed as a CourseDetailBean JSON string and handed to the
            // appointment screen.
            AppointmentSuccessActivity.startActivity(this, new Gson().fromJson(data, CourseDetailBean.class));
        });
        // Closes this screen after opening login, so going back from login does not return here.
        webView.registerHandler("toLogin", (data, function) -> {
            setIntent(LoginAutoActivity.class);
            finish();
        });
        //返回finish
        webView.registerHandler("backFinish", (data, function) -> ChallengeWebViewActivity.this.finish());
        //必读须知
        webView.registerHandler("toNecessaryNotes", (data, function) -> setIntent(DisclaimerActivity.class));
        //挑战数据收集
        webView.registerHandler("toChallengeDetail", (data, function) -> ChallengeDetailRecordActivity.startActivity(this, activityBindBean.getActivityInfo().getId()));
        //分享
        webView.registerHandler("shareBtn", (data, function) -> {
            // A share link already cached from an earlier share response opens the dialog straight
            // away; otherwise a new share request is sent with the same url and id entries.
            if (shareUrl != null && !TextUtils.isEmpty(shareUrl.getShare())) {
                showShareDialog();
            } else {
                hashMap.put("url", webBean.getUrl());
                hashMap.put("id", webBean.getTrainId());
                presenter.getUserShare(hashMap);
            }
        });
    }

    /**
     * Compares only the hosts of the current page and of the bean's starting URL, ignoring letter
     * case; a null URL or a null host gives false, and paths and schemes are not compared.
     */
    private boolean isTrustedPage() {
        String current = webView.getUrl();
        String start = webBean.getUrl();
        if (current == null || start == null) return false;
        String host = Uri.parse(start).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * Takes the dialog's choice as a decimal string: "1" uses entry 1 of the share list, and any
     * other number uses entry 0. Non-numeric text throws NumberFormatException. shareUrl must
     * already hold a share response.
     */
    @Override
    public void Affirm(String str) {//分享
        int i = Integer.parseInt(str);
        LiveUtil.getInstance().shareActivity(str, shareUrl.getShare(), i == 1 ? shareUrl.getActivityShareList().get(1).getTitle() : shareUrl.getActivityShareList().get(0).getTitle(), i == 1 ? shareUrl.getActivityShareList().get(1).getDescribeInfo() : shareUrl.getActivityShareList().get(0).getDescribeInfo(), i == 1 ? shareUrl.getActivityShareList().get(1).getImage() : shareUrl.getActivityShareList().get(0).getImage());
        dialogShare.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The WebView is blanked, detached and destroyed before the field is cleared. The countdown is
     * disposed so its completion cannot refetch after the screen is gone, and an open share dialog
     * is dismissed before the window goes away.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            mWebContainer.removeAllViews();
            // 避免WebView内存泄漏
            webView.destroy();
            webView = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.dismiss();
        }
        super.onDestroy();
    }
}
