/*
 * Hosts an H5 activity page in a JS-bridge WebView and gives that page native actions. setting()
 * picks the URL to load, configures the WebView and its clients, and then calls CallFunction(),
 * which registers the named bridge handlers the page calls. The URL comes from an activityId
 * extra, the launching WebBean, or a deep link whose url parameter is on the ACTIVITY_H5 host.
 * Share data in shareUrl is state shared by three paths: the page can push it, a presenter reply
 * can fill it through onSucceed, and the share dialog's Affirm callback reads it. Back presses go
 * to the page, which closes the activity through its backFinish handler.
 */
package uni.UNIE7FC6F0.view.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.FileUtils;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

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
import uni.UNIE7FC6F0.dialog.DialogShare;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.WebPresenter;
import uni.UNIE7FC6F0.utils.LiveUtil;
import uni.UNIE7FC6F0.view.course.AppointmentSuccessActivity;
import uni.UNIE7FC6F0.view.course.DisclaimerActivity;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.plan.ChallengeDetailRecordActivity;
import uni.UNIE7FC6F0.view.user.information.AddressAddAndEditActivity;
import uni.UNIE7FC6F0.view.video.ShareActivity;

public class NewYearWebViewActivity extends BaseActivity<WebPresenter> implements BaseView<BaseResponse>, AffirmParamOnclickListener {
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.mWebContainer)
    FrameLayout mWebContainer;
    @BindView(R.id.fl_web_video_container)
    FrameLayout mFlVideoContainer;
    /**
     * Share link plus title, description and image entries; null until the page or a presenter
     * reply supplies them.
     */
    private ActivityShareBean shareUrl;
    private DialogShare dialogShare;
    /**
     * User preferences are fetched once, when the activity object is built.
     */
    private IUserPreferences Per = PreferenceManager.getInstance().getUserPreferences();

    public static void startActivity(Activity activity, WebBean bean) {
        // A null bean starts nothing; otherwise the bean travels as the "data" extra that initUi
        // reads back.
        if (null == bean) return;
        Intent intent = new Intent(activity, NewYearWebViewActivity.class);
        intent.putExtra("data", bean);
        activity.startActivity(intent);

    }

    /**
     * Reused for every share request; the url and id keys are overwritten on each call.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    private WebBean webBean;

    @Override
    protected int setContentView() {
        return R.layout.activity_new_year_webview;
    }


    @Override
    protected void initUi(View view) {
        // May still be replaced in setting() when the intent carries an activityId extra.
        webBean = (WebBean) getIntent().getSerializableExtra("data");
        StatusBarUtil.darkMode(this, (ContextCompat.getColor(this,R.color.white)), StatusBarUtil.DEFAULT_ALPHA);

        setting();
    }

    @Override
    protected WebPresenter onCreatePresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected void setOnClick(View view) {

    }







    @Override
    public void onFail(String throwable) {
        ToastUtils.show( throwable);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSucceed(BaseResponse objects) {
        // Only a status-200 reply tagged model 71 updates the share data and opens the dialog; any
        // other status shows the server message, and other models are ignored.
        if (objects.getStatus() == 200) {
            if (objects.getModel() == 71) {
                shareUrl = (ActivityShareBean) objects.getData();
                dialogShow();
            }
        } else {
            ToastUtils.show(objects.getMessage());
        }
    }




    public void dialogShow() {
        // The dialog is created lazily once and reused; this activity is its listener, so a chosen
        // option calls Affirm.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, this);
        }
        dialogShare.show();
    }

    public class XiaoMiClient extends BridgeWebViewClient {
        public XiaoMiClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs starting with yy: go to BridgeWebViewClient's own handling, which the JS bridge
            // depends on.
            if (url.startsWith("yy:")) { // 如果是自定义协议开头的
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("http")) { // 处理http开头的url
                // Both http and https pages stay inside this WebView.
                view.loadUrl(url);
                return true;
            }

            try {

                // Any other scheme is handed to whatever app can view it.
                Intent intent = new Intent(Intent.ACTION_VIEW);   //系统默认的action，用来打开默认的浏览器
                intent.setData(Uri.parse(url));  //将连接赋值给intent
                startActivity(intent);  //执行意图
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // With no app for that scheme, the current page URL is opened in a browser
                // instead.
                Uri uri = Uri.parse(webView.getUrl());
                //指定category
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(uri);
                startActivity(intent);
            }
            return true;
        }
    }

    public void showShareDialog() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, this);
        }
        dialogShare.show();
    }

    private void setting() {
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings setting = webView.getSettings();
        // Mixed-content mode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDisplayZoomControls(false);
        setting.setBuiltInZoomControls(false);
        setting.setAppCacheEnabled(true);
        setting.setAppCachePath(this.getDir("appCache", Context.MODE_PRIVATE).getPath());
        setting.setAllowFileAccess(true);
        // The page receives this fixed user-agent string in place of the WebView default.
        setting.setUserAgentString("#yd|Android|1.0#");
        setting.setLoadsImagesAutomatically(true); // 开启图片自动加载
        webView.setDefaultHandler(new DefaultHandler());
        Intent intent = getIntent();
        Uri data;
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            Set<String> keySet = bundle.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // An activityId extra overrides the intent's WebBean and points it at the
                // ACTIVITY_H5 page.
                if (next.equals("activityId")) {
                    webBean = new WebBean(bundle.getString(next), ApiEngine.ACTIVITY_H5);
                }
            }
        }
        if (null == webBean) {
            data = intent.getData(); //获取intent里面的数据
            if (null != data) {
                String url = data.getQueryParameter("url");
                String host = Uri.parse(ApiEngine.ACTIVITY_H5).getHost();
                // A deep link's url parameter is accepted only when its host matches ACTIVITY_H5's
                // host, ignoring case; an empty parameter or a different host falls back to a
                // default WebBean.
                if (!TextUtils.isEmpty(url) && host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    webBean = new WebBean(url);
                } else {
                    webBean = new WebBean();
                }
            } else {
                webBean = new WebBean();
            }
        }

        webView.loadUrl(webBean.getUrl());
        webView.setWebViewClient(new XiaoMiClient(webView));
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "http" are never shown.
                if (title.contains("http")) {
                    return;
                }
                // The page title goes into the bar only when the bean asks for web titles and has
                // no plan id.
                if (NewYearWebViewActivity.this.webBean.isWebTitle() && TextUtils.isEmpty(NewYearWebViewActivity.this.webBean.getPlanId())) {
                    showBackArrow(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 进入全屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.GONE);
                mFlVideoContainer.setVisibility(View.VISIBLE);
                mFlVideoContainer.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // 退出全屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mFlVideoContainer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                mFlVideoContainer.removeAllViews();
                super.onHideCustomView();
            }
        });
        CallFunction();
    }

    public void CallFunction() {
        // The JSON is built once, here, so exercisData always returns the token and values as they
        // were at setup, not later ones.
        JSONObject jsonObject = new JSONObject();
        return_title.setTextColor(Color.WHITE);
        try {
            jsonObject.put("token", Per.getUserToken());
            jsonObject.put("version", Utils.getVerName(this));
            jsonObject.put("terminal", ApiEngine.getTerminal(this));
            jsonObject.put("intoType", webBean.getIntoType());
            jsonObject.put("headerHeight", 78);
            jsonObject.put("newStyle", 1);
            jsonObject.put("id", webBean.getTrainId());
            // -1 marks "no channel", so the channel key is omitted.
            if (-1 != webBean.getChannel()) {
                jsonObject.put("channel", webBean.getChannel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.registerHandler("exercisData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers only while the current page shares the start URL's host; otherwise the
                // page's callback never fires.
                if (!isTrustedPage()) return;
                function.onCallBack(jsonObject.toString());  /* 回传数据给js */
            }
        });

        webView.registerHandler("toReservationHome", (data, function) -> {
            CourseDetailBean bean = new Gson().fromJson(data, CourseDetailBean.class);
            AppointmentSuccessActivity.startActivity(this,bean);
        });

        webView.registerHandler("toLogin", (data, function) -> {
            setIntent(LoginAutoActivity.class);
            finish();
        });
        webView.registerHandler("backFinish", (data, function) -> finish());
        webView.registerHandler("toNecessaryNotes", (data, function) -> setIntent(DisclaimerActivity.class));
        webView.registerHandler("toBindDevice", (data, function) -> {
            ActivityBindBean.EquipmentInfosBean bean = new Gson().fromJson(data, ActivityBindBean.EquipmentInfosBean.class);
            SearchEquipmentActivity.startActivity(this, ActivityFrom.WebView, bean.getTypeId(), bean.getModelIdList());
        });
        // Empty data opens a blank address form; otherwise the JSON is parsed into an address and
        // passed in the "bean" bundle for editing.
        webView.registerHandler("toAddressOperation", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                setIntent(AddressAddAndEditActivity.class);
            } else {
                AddressListBean.RecordsDTO dto = new Gson().fromJson(data, AddressListBean.RecordsDTO.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", dto);
                setIntent(AddressAddAndEditActivity.class, bundle);
            }
        });

        webView.registerHandler("activityShareBtn", (data, function) -> {
            // Known share data opens the dialog at once; otherwise a share request goes to the
            // presenter, and onSucceed opens the dialog when a model-71 reply arrives.
            if (shareUrl != null && !TextUtils.isEmpty(shareUrl.getShare())) {
                showShareDialog();
            } else {
                hashMap.put("url", webBean.getUrl());
                hashMap.put("id", webBean.getTrainId());
                presenter.shareActivity(hashMap);
            }
        });
        //h5传入分享数据
        webView.registerHandler("webDataShare", (data, function) -> {
            try {
                if (shareUrl == null) {
                    shareUrl = new ActivityShareBean();
                    shareUrl.setActivityShareList(new ArrayList<>());
                }
                // A missing key among shareImageUrl, shareTitle, shareDescrip or shareUrl throws
                // JSONException, which is caught, and no dialog appears.
                JSONObject infos = new JSONObject(data);
                ActivityShareBean.ActivityShareListBean activityShareListBean = new ActivityShareBean.ActivityShareListBean(infos.getString("shareImageUrl"),
                        infos.getString("shareTitle"), infos.getString("shareDescrip"));
                shareUrl.setShare(infos.getString("shareUrl"));
                // The list always ends with exactly two entries, both the same bean, so Affirm's
                // get(1) finds an element.
                shareUrl.getActivityShareList().clear();
                shareUrl.getActivityShareList().add(activityShareListBean);
                shareUrl.getActivityShareList().add(activityShareListBean);
                showShareDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //分享截图
        webView.registerHandler("shareImage", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                // The page's payload is stored under sp_share_img before ShareActivity opens.
                SPUtils.putValue("sp_share_img",data);
                ShareActivity.startActivity(this,"分享");
            }
        });
        //h5保存图片到相册
        webView.registerHandler("saveImage", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                // Base64.decode throws IllegalArgumentException on malformed input; undecodable
                // image bytes give a null bitmap, which is not saved.
                byte[] decode = Base64.decode(data, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(decode));
                if (Utils.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, App.getContext())) {
                    if (bitmap != null) {
                        FileUtils.saveImageToGallery(bitmap,this,true);
                    }
                } else {
                    // Without storage permission this image is not saved; the permission is
                    // requested with code 1 and the page must send the image again.
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }

            }
        });

        webView.registerHandler("toChallengeDetail", (data, function) -> ChallengeDetailRecordActivity.startActivity(this,webBean.getTrainId()));

    }



    /**
     * Compares hosts without regard to case. Example: a start page on host H and a current page on
     * host h pass; a null URL, a start URL with no host, or any other host fails.
     */
    private boolean isTrustedPage() {
        String current = webView.getUrl();
        String start = webBean.getUrl();
        if (current == null || start == null) return false;
        String host = Uri.parse(start).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    @Override
    public void Affirm(String type) {
        // A non-numeric type throws NumberFormatException. Type "1" uses list entry 1; any other
        // number, such as "0" or "2", uses entry 0.
        int i = Integer.parseInt(type);
        LiveUtil.getInstance().shareActivity(type, shareUrl.getShare(),
                (i == 1 ? shareUrl.getActivityShareList().get(1) : shareUrl.getActivityShareList().get(0)).getTitle(),
                (i == 1 ? shareUrl.getActivityShareList().get(1) : shareUrl.getActivityShareList().get(0)).getDescribeInfo(),
                (i == 1 ? shareUrl.getActivityShareList().get(1) : shareUrl.getActivityShareList().get(0)).getImage());
        dialogShare.dismiss();

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never closes the activity directly; the page decides,
        // for example by calling backFinish.
        webView.callHandler("onBack", null, data -> {
        });

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading a blank page and detaching views before destroy() stops page activity;
            // nulling the field keeps this block from running twice.
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            mWebContainer.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (null != dialogShare) {
            // A dialog still showing is dismissed so it does not outlive its window.
            if (dialogShare.isShowing()) dialogShare.dismiss();
        }
        super.onDestroy();
    }
}
