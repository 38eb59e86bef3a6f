/*
 * Hosts a JavaScript-bridged web page for course details, training and plan reports, and other web
 * content. It works out what to load from the launching intent and configures the WebView. It also
 * registers bridge handlers so the page can open native screens, start equipment connection, share
 * and post comments. Page-to-native calls arrive through the handlers registered in CallFunction.
 * Native-to-page calls go out through callHandler ("sendComment", "shareBody", "shareImage",
 * "onBack"). The handlers share state through bean, courseDetailBean, the page-declared feature
 * list and the share fields. Bluetooth status arrives through infoCallBack and the event-bus
 * subscriber, and both update the challenge dialog's builder.
 */
package uni.UNIE7FC6F0.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.interfaces.BluetoothInfoCallBack;
import cn.lorlerel.interfaces.DialogOnclickListener;
import cn.lorlerel.interfaces.EquipmentBlueBean;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.CoursePlanMainBean;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import com.evvevik.web.bean.TrainDialogBean;
import uni.UNIE7FC6F0.bean.VideoConnectStatus;
import uni.UNIE7FC6F0.dialog.AlertDialogUtils;
import uni.UNIE7FC6F0.dialog.DialogFeedBackPointBottom;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.dialog.DialogSendComment;
import uni.UNIE7FC6F0.dialog.DialogShare;
import uni.UNIE7FC6F0.dialog.HeartChallengeDialog;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.WebPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.utils.LiveUtil;
import uni.UNIE7FC6F0.utils.LogUtils;
import uni.UNIE7FC6F0.view.course.AppointmentSuccessActivity;
import uni.UNIE7FC6F0.view.course.DisclaimerActivity;
import uni.UNIE7FC6F0.view.equipment.EquipmentListActivity;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity;
import uni.UNIE7FC6F0.view.plan.PlanTrainedDetailDataActivity;
import uni.UNIE7FC6F0.view.user.coach.CoachActivity;
import uni.UNIE7FC6F0.view.video.LiveActivity;
import uni.UNIE7FC6F0.view.video.ShareActivity;

/**
 * Acts as the presenter's view for collect and share-link results, as the share dialog's listener
 * (Affirm receives the chosen channel) and as the Bluetooth status callback.
 */
public class WebViewActivity extends BaseActivity<WebPresenter> implements BaseView<BaseResponse>, AffirmParamOnclickListener, BluetoothInfoCallBack {
    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.return_right_image)
    ImageView return_right_image;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;
    @BindView(R.id.bg_iv)
    ImageView bg_iv;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.mWebContainer)
    RelativeLayout mWebContainer;
    @BindView(R.id.web_title)
    RelativeLayout web_title;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    /**
     * Rating dialog, created and shown only when the web bean asks for feedback.
     */
    private DialogFeedBackPointBottom pointBottom;
    /**
     * Request map reused for presenter calls; the collect branch clears it before filling it, and
     * the share branch only adds keys.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Share link returned by the server; while it is empty, the share button requests one before
     * the share dialog can open.
     */
    private String shareUrl = "";
    IUserPreferences Per = PreferenceManager.getInstance().getUserPreferences();
    private DialogNetWork dialogNetWork;
    /**
     * Resolved in Setting from the intent; after Setting it is never null, because every fallback
     * path builds an empty WebBean.
     */
    private WebBean bean;
    private DialogShare dialogShare;
    /**
     * Device MACs for the current course's equipment, set in the bottomBtn handler and read by the
     * connect dialog to choose between the device list and a search.
     */
    private List<EquipmentTypeBean.EquipInfoDTO> macs;
    /**
     * Course data parsed from JSON sent by the page; the collect button, the connect dialog and
     * share analytics do nothing with it until the page has sent it.
     */
    CourseDetailBean courseDetailBean;
    HeartChallengeDialog challengeDialog;
    ClientManager clientManager;
    /**
     * Share fields the page returns through "shareBody"; Affirm reads shareUrl, shareTitle,
     * shareDescrip and shareImageUrl from it.
     */
    private JSONObject shareHalfPriceJson;
    /**
     * Set once the page declares "share" through exercisData, switching both the share button and
     * Affirm to the page-supplied share data.
     */
    private boolean isHalfPriceShare = false;
    /**
     * Feature names the page declares through exercisData; containing "onBack" makes the back
     * actions call the page instead of finishing.
     */
    private final List<String> lists = new ArrayList<>();
    private DialogSendComment dialogSendComment;
    /**
     * Subscription for the training-result dialog request, disposed in onDestroy if it is still
     * running.
     */
    private Disposable trainDialogDisposable;

    @Override
    protected void initUi(View view) {
        // Setting must run before anything else here, since it resolves bean and registers every
        // bridge handler.
        leftImageReturn(false);
        loadResult(true);
        Setting();
        clientManager = ClientManager.getInstance();
        iv_collect.setOnClickListener(this);
        return_right_image.setOnClickListener(this);
        return_left_fl.setOnClickListener(this);
        delete_iv.setOnClickListener(this);
        // The inputFocus handler registered inside Setting checks this dialog for null, because
        // the handler exists before this line runs.
        dialogSendComment = new DialogSendComment(this);
        dialogSendComment.setOnClickListener(data -> {
            // Passes the typed comment to the page's "sendComment" handler; the input is cleared
            // only after the page replies, so a page that never answers leaves the text in place.
            webView.callHandler("sendComment", data, result -> {
                dialogSendComment.clear();
            });
        });
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.delete_iv:
            case R.id.return_left_fl:
                finish();
                break;
            case R.id.iv_collect:
                // courseDetailBean comes only from the page's bottomBtn or courseDetailInfo calls,
                // so the collect button does nothing before one of them.
                if (courseDetailBean == null) return;
                hashMap.clear();
                hashMap.put("courseId", courseDetailBean.getId());
                // Requests the opposite of the current state: isCollect 0 sends operation 1, and
                // any other value sends 0; onSucceed then flips the local flag.
                hashMap.put("operation", courseDetailBean.getIsCollect() == 0 ? 1 : 0);
                presenter.getCancelOrCollectCourse(hashMap);
                break;
            // This header button gets its listener only in half-price share mode, where the page
            // builds the share body and the dialog opens once the JSON parses.
            case R.id.head_right_ll:
                if (isHalfPriceShare) {
                    webView.callHandler("shareBody", "", str -> {
                        try {
                            shareHalfPriceJson = new JSONObject(str);
                            dialogShow();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                    return;
                }
                break;
            case R.id.return_right_image:
                // Report pages share an image the page produces itself, so no server share link is
                // requested for them.
                if (bean.getUrl().contains("plan-report")) { // 分享图片
                    webView.callHandler("shareImage", "", data -> {
                    });
                    return;
                }

                // With no cached link, the presenter fetches one and onSucceed opens the dialog;
                // later taps reuse the cached shareUrl.
                if (TextUtils.isEmpty(shareUrl)) {
                    hashMap.put("url", bean.getUrl());
                    hashMap.put("id", bean.getTrainId());
                    presenter.shareDrill(hashMap);
                } else {
                    dialogShow();
                }

                break;
            // Same rule as onBackPressed: a page that declared "onBack" handles back itself.
            case R.id.return_left_lin:
                if (lists.contains("onBack")) {
                    webView.callHandler("onBack", "", data -> {
                    });
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected WebPresenter onCreatePresenter() {
        return new WebPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // Status 200 means success; model 23 carries the share link as its data, and every other
        // model is treated as the result of a collect toggle.
        if (data.getStatus() == 200) {
            if (data.getModel() == 23) {
                shareUrl = (String) data.getData();
                dialogShow();
            } else {
                // The toast is chosen from the old state before it flips: isCollect 0 shows the
                // collected message, the flag becomes 1 and the collected icon is set.
                if (courseDetailBean == null) return;
                ToastUtils.show(courseDetailBean.getIsCollect() == 0 ? "收藏成功" : "你已取消收藏");
                courseDetailBean.setIsCollect(courseDetailBean.getIsCollect() == 0 ? 1 : 0);
                iv_collect.setImageResource(courseDetailBean.getIsCollect() == 0 ? R.mipmap.icon_uncollected : R.mipmap.icon_collected);
            }
        } else {
            ToastUtils.show(data.getMessage());
        }
    }

    /**
     * Offers a device connection before a course starts; the dialog is built once and later calls
     * only refresh its content text.
     */
    private void showConnectDialog() {
        if (courseDetailBean == null) return;
        if (dialogNetWork == null) {
            dialogNetWork = new DialogNetWork.Builder()
                    .setContinue("连接设备")
                    .setReturn("暂不连接")
                    .setContent("当前还未连接" + courseDetailBean.getEquipmentName() + "!")
                    .Build(this, new DialogOnclickListener() {
                        @Override
                        public void Cancel() {
                            // Declining to connect still starts the live course, passing a null
                            // MAC.
                            LiveActivity.startLiveActivityFromWeb(WebViewActivity.this, courseDetailBean, null);
                        }

                        @Override
                        public void Affirm() {
                            // Bound devices for this equipment go to the device list, and none go
                            // to a device search; both return here through onActivityResult.
                            if (macs.size() > 0) {
                                EquipmentListActivity.startActivityForResult(WebViewActivity.this, ActivityFrom.WebView, courseDetailBean.getEquipmentId(), "", "我的设备");
                            } else {
                                SearchEquipmentActivity.startActivityForResult(WebViewActivity.this, ActivityFrom.WebView, courseDetailBean.getEquipmentId(), "");
                            }
                            dialogNetWork.dismiss();
                        }
                    }
                    );
            dialogNetWork.setCanceledOnTouchOutside(true);
        } else {
            dialogNetWork.setContent("当前还未连接" + courseDetailBean.getEquipmentName());
        }
        dialogNetWork.show();
    }

    /**
     * Connection flags behind the challenge dialog, shared by the bottomBtn handler, infoCallBack,
     * setConnectStatus and onActivityResult, which update it and then call initData.
     */
    public HeartChallengeDialog.Builder builder;

    /*打开分享dialog*/
    public void dialogShow() {
        // Created lazily with this activity as listener, so the chosen channel comes back through
        // Affirm.
        if (dialogShare == null) dialogShare = new DialogShare(this, this);
        dialogShare.show();
    }

    /**
     * Configures the WebView, resolves bean from the intent, sets up the title bar, loads the
     * page, registers handlers and may request a training-result dialog.
     */
    public void Setting() {
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load http resources; the constant exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Fixing zoom at 100 keeps page text from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE for the app cache directory.
        webSettings.setAppCachePath(this.getDir("appCache", 0).getPath());
        webSettings.setAllowFileAccess(true);
        // Replaces the whole default user agent with this fixed string.
        webSettings.setUserAgentString("#yd|Android|1.0#");
        webSettings.setLoadsImagesAutomatically(true);
        // Handles page messages sent without a handler name.
        webView.setDefaultHandler(new DefaultHandler());
        // A serialized WebBean under "data" is tried first, but the extras loop below replaces it
        // when a "courseId" or "httpInfo" key is present; if both are present, the key iterated
        // last wins.
        bean = (WebBean) getIntent().getSerializableExtra("data");
        Intent data = getIntent();
        Bundle bd = data.getExtras();
        if (bd != null) {
            for (String key : bd.keySet()) {
                if (key.equals("courseId")) {
                    this.bean = new WebBean(bd.getString(key), ApiEngine.CourseInfo);
                } else if (key.equals("httpInfo")) {
                    this.bean = new WebBean(bd.getString(key), true);
                }
            }
        }
        // For a deep link with no usable extras, a non-empty "id" query parameter opens course
        // info, and any other case falls back to an empty WebBean so later calls never see null.
        if (bean == null) {
            Uri uri = data.getData();
            if (uri != null) {
                String query = uri.getQuery();
                if (query != null && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                    LogUtils.LogE("key2", "====");
                    this.bean = new WebBean(uri.getQueryParameter("id"), ApiEngine.CourseInfo);
                } else {
                    this.bean = new WebBean();
                }
            } else {
                this.bean = new WebBean();
            }
        } else {
            LogUtils.LogE("WebViewActivity", bean.toString());
        }
        // Report pages skip the back-arrow title, since they show the title in the native bar set
        // up below.
        if (!TextUtils.isEmpty(this.bean.getTitle()) && !this.bean.getUrl().contains("plan-report"))
            showBackArrow(this.bean.getTitle());

        if (bean.isCourseInfo()) {
            // The title fades in over the first 78dp of scrolling; for example, if 78dp is 234px,
            // scrollY 117 gives alpha 0.5.
            float upHeight = DisplayUtil.dp2px(78);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // fade the title bar in as the page scrolls down
                webView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    float alpha = scrollY / upHeight;
                    return_title.setAlpha(alpha);
                    bg_iv.setAlpha(alpha);
                });
            }
        }

        // The toast and dismiss run as soon as the request is issued, not when a response arrives.
        if (bean.isShowFeedBack()) {
            pointBottom = new DialogFeedBackPointBottom(WebViewActivity.this, (coachScore, styleScore, powerScore) -> {
                HashMap<String, Object> map1 = new HashMap<>(4);
                map1.put("courseId", bean.getCourseId());
                map1.put("coachScore", coachScore);
                map1.put("styleScore", styleScore);
                map1.put("powerScore", powerScore);
                presenter.curseFeedBackPoint(map1);
                ToastUtils.show("提交成功");
                pointBottom.dismiss();
            });
            pointBottom.show();
        }
        // Only course-info and report pages keep the native title bar; every other page hides it
        // and relies on the page's own header.
        if (bean.isCourseInfo() || bean.getUrl().contains("plan-report")) {
            StatusBarUtil.setAll(getWindow(), true);
            if (bean.getUrl().contains("plan-report")) {
                iv_collect.setVisibility(View.GONE);
                return_title.setText(bean.getTitle());
                return_title.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            web_title.setVisibility(View.GONE);
        }

        webView.loadUrl(bean.getUrl());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returns true without calling filePathCallback, so file inputs on the page open
                // no chooser.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips titles containing "http", which WebView reports while a page has only its
                // URL as title.
                if (title.contains("http")) return;
                // Web-titled and guide pages without a plan id use the document title as the
                // back-arrow title; other pages set it only when the bean had no title of its own.
                if ((bean.isWebTitle() || bean.isNewGuide()) && TextUtils.isEmpty(bean.getPlanId()))
                    showBackArrow(title);
                else if (return_title != null && TextUtils.isEmpty(bean.getTitle()))
                    return_title.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });
        CallFunction();
        // Installs the client that routes bridge, web and other-scheme URLs.
        webView.setWebViewClient(new XiaoMiClient(webView));

        if (!bean.isWebTitle() || bean.getUrl().contains("plan-report")) {
            // The close button appears only for free drills with a train id that are neither guide
            // nor web-titled pages.
            if (bean.isFreeDrill() && !TextUtils.isEmpty(bean.getTrainId()) && !bean.isNewGuide() && !bean.isWebTitle()) {
                delete_iv.setVisibility(View.VISIBLE);
                StatusBarUtil.setAll(getWindow(), true);
            } else {
                delete_iv.setVisibility(View.GONE);
            }
            return_title.setTextColor(Color.WHITE);
            // Starts fully transparent so the scroll listener can fade it in; plan pages keep it
            // visible.
            if (TextUtils.isEmpty(bean.getPlanId())) return_title.setAlpha(0f);
        }

        // Training launched from an activity asks the server whether to show an award dialog;
        // failures are ignored silently.
        if (bean.getActivityInfoBean() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("courseId", bean.getActivityInfoBean().getCourseId());
            map.put("activityId", bean.getActivityInfoBean().getActivityId());
            map.put("playTime", bean.getActivityInfoBean().getPlayTime());
            map.put("kcal", bean.getActivityInfoBean().getKcal());
            trainDialogDisposable = ApiEngine.getInstance().getApiService().showTrainDialog(map)
                    .compose(RxSchedulers.switchThread())
                    .subscribeWith(new BaseObserver<BaseResponse<TrainDialogBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<TrainDialogBean> response) {
                            TrainDialogBean data = response.getData();
                            if (data == null) return;
                            // A prize with a non-empty name shows rank, score and prize; otherwise
                            // only the score dialog appears.
                            if (data.getPrizePO() != null && !TextUtils.isEmpty(data.getPrizePO().getName())) {
                                AlertDialogUtils.showTrainReportAwardDialog(WebViewActivity.this, data.getRank(), data.getScore(), data.getPrizePO()).show();
                            } else {
                                AlertDialogUtils.showTrainDialogNotAward(WebViewActivity.this, data.getScore()).show();
                            }
                        }

                        @Override
                        protected void onFailure(String msg) {

                        }
                    });
        }

    }


    /**
     * Builds the context JSON that exercisData returns to the page and registers every
     * page-to-native handler; it reads bean, so it runs after bean is resolved.
     */
    public void CallFunction() {
        JSONObject jsonObject = new JSONObject();
        String id = "id";
        // Free drills, guides and plans send the train id under "id"; all other pages send it
        // under "courseId".
        if (bean.isFreeDrill() || bean.isNewGuide() || !TextUtils.isEmpty(bean.getPlanId())) {
            id = "id";
        } else {
            id = "courseId";
        }
        try {
            // isActivity is 1 only when planId is the literal "activityId", and 0 for empty or any
            // other value.
            jsonObject.put("isActivity", !TextUtils.isEmpty(bean.getPlanId()) && bean.getPlanId().equals("activityId") ? 1 : 0);
            jsonObject.put("token", Per.getUserToken());
            jsonObject.put("avatar", Per.getUserAvatar());
            jsonObject.put("version", Utils.getVerName(this));
            jsonObject.put("terminal", ApiEngine.getTerminal(this));
            jsonObject.put("intoType", bean.getIntoType());
            jsonObject.put("city", SPUtils.getValue("sp_location_admin", "浙江省"));
            // Matches the 78dp header used by the scroll fade in Setting.
            jsonObject.put("headerHeight", 78);
            // A channel of -1 leaves the key out of the JSON.
            if (bean.getChannel() != -1)
                jsonObject.put("channel", bean.getChannel());
            jsonObject.put(id, bean.getTrainId());
            if (bean.isNew()) jsonObject.put("isNew", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Start-training entry: parses the course and, only when courseStatus is above 30, picks
        // between starting straight away, the challenge dialog and the connect dialog.
        webView.registerHandler("bottomBtn", (data, function) -> {
            // Analytics events are skipped in debug builds.
            if (!App.isDebug(this)) MobclickAgent.onEventObject(this, "begin_training_click", null);
            courseDetailBean = new Gson().fromJson(data, CourseDetailBean.class);
            if (courseDetailBean.getCourseStatus() > 30) {
                macs = clientManager.getMacs(courseDetailBean.getEquipmentId());
                // mac is empty when none of the course's devices is connected; b reports whether
                // the saved heart-rate strap is connected.
                String mac = clientManager.hasConnect(macs);
                boolean b = ClientManager.getInstance().isConnectStatus(App.getContext().getHeartMac());
                List<String> models = new ArrayList<>();
                CourseDetailBean.CourseActivityPO courseActivityPO = courseDetailBean.getCourseActivityPO();
                if (courseActivityPO.isActivity() == 1) {
                    boolean isBindEquipment = courseActivityPO.isBindEquipment() == 1;
                    boolean isBindRate = !TextUtils.isEmpty(App.getContext().getHeartMac());
                    // With both the strap and the equipment connected, the course starts at once
                    // and no dialog is shown.
                    if (b && !TextUtils.isEmpty(mac)) {
                        LiveActivity.startLiveActivityFromWeb(this, courseDetailBean, mac);
                        return;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds the model list text: models A and B give ",A,B", and replaceFirst
                    // turns it into "A,B"; a single model gives the restriction prefix followed by
                    // ",A", which becomes the prefix plus "A".
                    if (courseActivityPO.getModels().size() == 1) {
                        stringBuilder.append("仅限");
                    }
                    for (CourseDetailBean.CourseActivityPO.Models model : courseActivityPO.getModels()) {
                        models.add(model.getId());
                        stringBuilder.append(",").append(model.getName());
                    }
                    // The dialog is built once; later taps refresh only its connection flags
                    // through initData, keeping the first model text.
                    if (challengeDialog == null) {
                        builder = new HeartChallengeDialog.Builder();
                        builder.setEquipmentInfoName(stringBuilder.toString().replaceFirst(",", ""))
                                .setEquipmentName(courseDetailBean.getEquipmentName())
                                .setShowHeart(courseActivityPO.isHeartRate())
                                .setIsConnectRate(b)
                                .setIsConnectEquipment(!TextUtils.isEmpty(mac))
                                .setIsBindRate(isBindRate)
                                .setIsBindEquipment(isBindEquipment);

                        challengeDialog = builder.Build(WebViewActivity.this, new AffirmParamOnclickListener() {
                            @Override
                            public void Affirm(String data) {
                                switch (data) {
                                    case "HeartEquipment":
                                        // Taps on an already connected item are ignored; a bound
                                        // strap is reconnected in place, and an unbound one opens
                                        // a search for type "100".
                                        if (builder.isConnectRate) return;
                                        if (builder.isBindRate) {
                                            loadingDialog.show();
                                            // The loading dialog shown here is hidden by
                                            // infoCallBack when a type "100" status arrives.
                                            clientManager.connectHeart(App.getContext().getHeartMac(), "100", null, false, false);
                                        } else {
                                            SearchEquipmentActivity.startActivityForResult(WebViewActivity.this, ActivityFrom.WebView, "100", "");
                                        }
                                        break;
                                    case "NormalEquipment":
                                        if (builder.isConnectEquipment) return;
                                        if (builder.isBindEquipment) {
                                            EquipmentListActivity.startActivityForResult(WebViewActivity.this, ActivityFrom.WebView, courseDetailBean.getEquipmentId(), "", "我的设备");
                                        } else {
                                            SearchEquipmentActivity.startActivityForResult(WebViewActivity.this, ActivityFrom.WebView, courseDetailBean.getEquipmentId(), "");
                                        }
                                        break;
                                    case "NextActivity":
                                        // Continuing requires connected equipment, and also a
                                        // connected strap when the activity needs heart rate.
                                        if (!builder.isConnectEquipment) {
                                            ToastUtils.show("请先连接设备!");
                                            return;
                                        }
                                        if (courseActivityPO.isHeartRate() == 1 && !builder.isConnectRate) {
                                            ToastUtils.show("请先连接心率带!");
                                            return;
                                        }
                                        String mac = clientManager.hasConnect(courseDetailBean.getEquipmentId() + "");
                                        LiveActivity.startLiveActivityFromWeb(WebViewActivity.this, courseDetailBean, mac);
                                        challengeDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    } else {
                        builder.setShowHeart(courseActivityPO.isHeartRate())
                                .setIsConnectRate(b)
                                .setIsConnectEquipment(!TextUtils.isEmpty(mac))
                                .setIsBindRate(isBindRate)
                                .setIsBindEquipment(isBindEquipment);
                        challengeDialog.initData(builder);
                    }
                    challengeDialog.show();
                    if (loadingDialog.isShowing()) loadingDialog.show();
                } else {
                    // Outside activities, a connected device starts the course; otherwise the
                    // connect dialog appears only if the course supports connection, and the
                    // course starts without a MAC if it does not.
                    if (!TextUtils.isEmpty(mac)) {
                        LiveActivity.startLiveActivityFromWeb(WebViewActivity.this, courseDetailBean, mac);
                    } else {
                        if (courseDetailBean.isSupportConnection() == 1)
                            showConnectDialog();
                        else
                            LiveActivity.startLiveActivityFromWeb(WebViewActivity.this, courseDetailBean, null);
                    }
                }
            }
        });

        webView.registerHandler("toReservationHome", (data, function) -> {
            // Parses into a local that shadows the field, so this handler leaves the collect state
            // untouched.
            CourseDetailBean courseDetailBean = new Gson().fromJson(data, CourseDetailBean.class);
            AppointmentSuccessActivity.startActivity(WebViewActivity.this, courseDetailBean);
        });
        webView.registerHandler("courseDetailInfo", (data, function) -> {
            courseDetailBean = new Gson().fromJson(data, CourseDetailBean.class);
            // The page's isCollect sets the icon, and onSucceed flips it from here on.
            iv_collect.setImageResource(courseDetailBean.getIsCollect() == 1 ? R.mipmap.icon_collected : R.mipmap.icon_uncollected);
        });

        webView.registerHandler("toTrainingData", (data, function) -> {
            CoursePlanMainBean coursePlanMainBean = (CoursePlanMainBean) SPUtils.getObj("sp_challenge_detail");
            // The stored plan decides the mode: 1 when it has an activity id, 0 when it has none
            // or is missing.
            PlanTrainedDetailDataActivity.startActivity(this, coursePlanMainBean, coursePlanMainBean != null && !TextUtils.isEmpty(coursePlanMainBean.getActivityId()) ? 1 : 0);
        });

        webView.registerHandler("toRetraining", (data, function) -> {
            CoursePlanMainBean coursePlanMainBean = (CoursePlanMainBean) SPUtils.getObj("sp_challenge_detail");
            // Retraining opens a plan only when a stored plan with an id exists.
            if (coursePlanMainBean != null && !TextUtils.isEmpty(coursePlanMainBean.getId())) {
                CoursePlanActivity.startActivity(this, coursePlanMainBean.getId(), 0);
            }
        });

        webView.registerHandler("toCoachHome", (data, function) -> {
            setIntent(CoachActivity.class, data);
        });

        webView.registerHandler("toLogin", (data, function) -> {
            // Finishing here removes this page from the back stack once login opens.
            setIntent(LoginAutoActivity.class);
            finish();
        });

        webView.registerHandler("backFinish", (data, function) -> {
            finish();
        });

        webView.registerHandler("toNecessaryNotes", (data, function) -> {
            setIntent(DisclaimerActivity.class);
        });

        webView.registerHandler("toExternalLink", (data, function) -> {
            // Opens the page-supplied URI only when the named package is installed; otherwise a
            // toast asks the user to install it.
            if (isAppInstalled(this, "com.taobao.taobao")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastUtils.show("请先安装淘宝客户端");
            }
        });

        webView.registerHandler("inputFocus", (data, function) -> {
            if (dialogSendComment == null) return;
            dialogSendComment.show();
            dialogSendComment.showEditText();
        });

        webView.registerHandler("exercisData", (data, function) -> {
            // Ignored unless the current page's host matches the starting URL's host; in that case
            // the page also gets no reply.
            if (!isTrustedPage()) return;
            if (!TextUtils.isEmpty(data)) {
                // A value such as "onBack,share" adds both names to lists; "share" is a substring
                // check that switches on half-price share mode and shows the header share button.
                String[] split = data.split(",");
                lists.addAll(Arrays.asList(split));
                if (data.contains("share")) {
                    isHalfPriceShare = true;
                    return_right_image.setImageResource(R.mipmap.icon_info_share_black);
                    showRight(R.mipmap.icon_info_share_black, R.string.empty_content);
                    head_right_ll.setOnClickListener(this);
                }
            }
            // The page receives the context JSON even when it declared no features.
            function.onCallBack(jsonObject.toString());
        });

        webView.registerHandler("shareImage", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                // The image data is passed to ShareActivity through preferences rather than
                // through the intent.
                SPUtils.putValue("sp_share_img", data);
                ShareActivity.startActivity(WebViewActivity.this, "分享");
            }
        });
    }


    /**
     * Compares the hosts of the current and starting URLs, ignoring case; a null URL or a null
     * starting host gives false.
     */
    private boolean isTrustedPage() {
        String current = webView.getUrl();
        String start = bean.getUrl();
        if (current == null || start == null) return false;
        String host = Uri.parse(start).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onDestroy, so status callbacks reach this
        // screen while it lives.
        clientManager.setBlueInfoCallBack(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_webview;
    }

    @Override
    public void Affirm(String type) {
        // Half-price mode shares the page-supplied fields; a missing key throws JSONException, so
        // nothing is shared and the dialog stays open.
        if (isHalfPriceShare && shareHalfPriceJson != null) {
            try {
                LiveUtil.getInstance().shareActivity(
                        type, shareHalfPriceJson.getString("shareUrl"),
                        shareHalfPriceJson.getString("shareTitle"),
                        shareHalfPriceJson.getString("shareDescrip"),
                        shareHalfPriceJson.getString("shareImageUrl")
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        String shareInfo = "";
        String url = webView.getUrl();
        shareInfo = webView.getTitle();
        // Free drills replace the page title with a completion message naming the course, or
        // naming the equipment when it isn't a course drill.
        if (bean.isFreeDrill()) {
            shareInfo = bean.isCourseDrill() ? "我刚刚在ExampleFit完成了" + bean.getCourseName() : "我刚刚在ExampleFit完成了" + bean.getEquipmentName() + "的训练";
        }
        if (!App.isDebug(this) && courseDetailBean != null && !TextUtils.isEmpty(url)) {
            Map<String, Object> map = new HashMap<>();
            map.put("course", courseDetailBean.getId());
            // URLs matching neither pattern send the event without a type.
            if (url.contains("course-detail")) {
                map.put("type", "course_detail");
            } else if (url.contains("training-report")) {
                map.put("type", "training_report");
            }
            MobclickAgent.onEventObject(this, "share_click", map);
        }
        LiveUtil.getInstance().share(type, shareUrl, shareInfo);
        // Shares the cached server link with the chosen text and closes the dialog; the half-price
        // path returns above without dismissing it.
        dialogShare.dismiss();
    }

    @Override
    public void infoCallBack(EquipmentBlueBean data) {
        // Only status type 5 updates the dialog, and only while the challenge dialog exists and
        // the activity is not finishing.
        if (challengeDialog != null && data.getStatusType() == 5 && !isFinishing()) {
            if (data.getEquipmentType().equals("100")) {
                // Type "100" sets the heart-rate flag and hides the loading dialog; any other type
                // sets the equipment flag, and connected means isBlueStop is false.
                builder.setIsConnectRate(!data.isBlueStop());
                loadingDialog.hide();
            } else {
                builder.setIsConnectEquipment(!data.isBlueStop());
            }
            challengeDialog.initData(builder);
        }
    }

    /**
     * 更改连接状态
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setConnectStatus(VideoConnectStatus status) {
        if (builder != null && challengeDialog != null) {
            // A bound device counts as connected for the equipment flag, so either status enables
            // it.
            builder.setIsConnectEquipment(status.isBind() || status.isConnect()).setIsBindEquipment(status.isBind());
            challengeDialog.initData(builder);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 906 marks the strap as both bound and connected in the challenge dialog.
        if (906 == resultCode) challengeDialog.initData(builder.setIsBindRate(true).setIsConnectRate(true));
    }

    /**
     * Routes navigation: bridge messages go to the jsbridge client, web links stay in this WebView
     * and every other scheme goes to an external app.
     */
    public class XiaoMiClient extends BridgeWebViewClient {
        public XiaoMiClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Bridge message URLs must reach BridgeWebViewClient, or page-to-native calls and
            // callbacks stop working.
            if (url.startsWith("yy:")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("http")) {
                view.loadUrl(url);
                return true;
            } else {
                // Other schemes open in a matching app; if none exists, the current page URL opens
                // in a browser instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri loadUrl = Uri.parse(webView.getUrl());
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(loadUrl);
                    startActivity(intent);
                }
                return true;
            }
        }
    }

    public boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean installed = false;
        try {
            // Package lookup throws NameNotFoundException when the package is absent, which maps
            // to false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Pages that declared "onBack" get the back press and decide themselves whether to close.
        if (!lists.contains("onBack")) {
            finish();
        } else {
            webView.callHandler("onBack", "", data -> {
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back while the share dialog is still open is treated as a finished share, so the
        // dialog closes and a success toast appears.
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.dismiss();
            ToastUtils.show("分享成功");
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads a blank page and detaches the views before destroy, then nulls the field so
            // the null check skips this block on a repeat call.
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            mWebContainer.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (dialogNetWork != null && dialogNetWork.isShowing())
            dialogNetWork.dismiss();
        if (dialogShare != null && dialogShare.isShowing())
            dialogShare.dismiss();
        if (challengeDialog != null && challengeDialog.isShowing())
            challengeDialog.dismiss();
        // Cleared so that status events arriving during teardown skip the dialog refresh.
        challengeDialog = null;
        if (trainDialogDisposable != null && !trainDialogDisposable.isDisposed())
            trainDialogDisposable.dispose();
        // Stops heart notifications and unregisters the status callback added in onResume before
        // the base class destroys.
        clientManager.unNotifyHeart();
        clientManager.removeBlueInfoReceive(this);
        super.onDestroy();

    }
}
