/*
 * Routes taps to other screens and apps: a banner click is sent by its link type to a generic view
 * intent, an in-app web page or a native activity. An analytics event is logged along the way, and
 * for H5 banners a click report goes to the server. Helper methods open a URL through whatever app
 * handles a view intent, or only after confirming that a named package is installed. Another
 * helper checks whether a given activity class is on top of the current task. Every method is
 * static, and they share one reusable click map.
 */
package uni.UNIE7FC6F0.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.BannerBean;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.course.CourseDateActivity;
import uni.UNIE7FC6F0.view.main.EventsActivity;
import uni.UNIE7FC6F0.view.main.FindCoachActivity;
import uni.UNIE7FC6F0.view.main.MainActivity;
import uni.UNIE7FC6F0.view.main.RecommendCourseActivity;
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity;
import uni.UNIE7FC6F0.view.user.vip.VipActivity;
import uni.UNIE7FC6F0.view.webview.ChallengeWebViewActivity;
import uni.UNIE7FC6F0.view.webview.NewYearWebViewActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class IntentApp {

    /**
     * Request body for the advertising-click report. It is shared across calls and cleared before
     * each fill, so keys from an earlier banner are not sent again.
     */
    private static HashMap<String, Object> clickHashMap = new HashMap<>();


    /*打开 tb app*/
    public static void IntentTB(Context mContext, String url) {
        // Starts a generic VIEW intent for the URL and lets the system pick the handler. If no
        // installed app can handle it, the ActivityNotFoundException is swallowed and the call
        // does nothing.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /*打开 jd app*/
    //如果已安装京东客户端，跳转到京东客户端
    public static void IntentJD(Context mContext, String url) {
        // The view intent starts only when the package check passes. Otherwise checkPackage has
        // already shown an install prompt, and nothing opens.
        if (checkPackage("com.jingdong.app.mall", mContext)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            final Uri uri = Uri.parse(url);
            intent.setData(uri);
            mContext.startActivity(intent);
        }
    }

    public static boolean checkPackage(String pkgName, Context mContext) {
        // A null or empty name returns false without showing the toast.
        if (pkgName == null || "".equals(pkgName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, so reaching
            // the return means the package is present.
            mContext.getPackageManager().getApplicationInfo(pkgName, android.content.pm.PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.show("请先安装客户端!");
            return false;
        }
    }

    /**
     * 0:跳转Url
     * 1：跳转Activity自定义H5（默认自带Head）
     * 2：跳转原生Activity首页
     * 3：跳转动作详情
     */
    public static void bannerIntent(Activity context, BannerBean bannerBean) {
        // The analytics event is skipped for banner type 1 and whenever App.isDebug reports true.
        if (bannerBean.getBannerType() != 1 && !App.isDebug(context)) {
            MobclickAgent.onEventObject(context, "home_recommend_banner_click", null);
        }
        // The link type is compared as a string. Values without a case, such as "4", start
        // nothing.
        switch (bannerBean.getLinkType()) {
            //跳转链接
            case "0":
                IntentTB(context, bannerBean.getLinkContent());
                break;
            case "1":
                WebBean webBean = new WebBean(bannerBean.getLinkContent(), bannerBean.getTitle(), false, false);
                // Channel 3 is also the channel sent in the click report below.
                webBean.setChannel(3);
                NewYearWebViewActivity.startActivity(context, webBean);
                clickHashMap.clear();
                clickHashMap.put("htmlId", bannerBean.getId());
                clickHashMap.put("title", bannerBean.getTitle());
                clickHashMap.put("channel", 3);
                // The response is not used; subscribe() only triggers the request.
                ApiEngine.getInstance().getApiService()
                        .advertisingClick(clickHashMap)
                        .compose(RxSchedulers.switchThread())
                        .subscribe();
                break;
            //跳转原生Activity
            case "2":
                // Here the link content is a numeric code that picks a native screen. For example,
                // "4" opens EventsActivity with status 0, and any code outside 1 to 6 opens
                // nothing.
                if (bannerBean.getLinkContent().equals("1")) {
                    context.startActivity(new Intent(context, VipActivity.class));
                } else if (bannerBean.getLinkContent().equals("2")) {
                    context.startActivity(new Intent(context, MainActivity.class));
                } else if (bannerBean.getLinkContent().equals("3")) {
                    context.startActivity(new Intent(context, FindCoachActivity.class));
                } else if (bannerBean.getLinkContent().equals("4")) {
                    Intent intent = new Intent(context, EventsActivity.class);
                    intent.putExtra("status", 0);
                    context.startActivity(intent);
                } else if (bannerBean.getLinkContent().equals("5")) {
                    context.startActivity(new Intent(context, CourseDateActivity.class));
                } else if (bannerBean.getLinkContent().equals("6")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("formType", "PLAN_LIST");
                    bundle.putString("title", "训练计划");
                    Intent intent = new Intent(context, RecommendCourseActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            //跳转动作详情
            case "3":
                // Reuses the webBean declared under case "1". The switch body is one scope, so the
                // name is visible here, but it must be assigned before use. The link content is
                // passed together with ApiEngine.CourseInfo.
                webBean = new WebBean(bannerBean.getLinkContent(), ApiEngine.CourseInfo);
                webBean.setChannel(3);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("data", webBean);
                context.startActivity(intent);
                break;
            //跳转计划详情
            case "5":
                CoursePlanActivity.startActivity(context, bannerBean.getLinkContent(), 0);
                break;
            //跳转活动详情
            case "6":
                webBean = new WebBean(bannerBean.getLinkContent(), ApiEngine.ACTIVITY_START);
                webBean.setChannel(3);
                ChallengeWebViewActivity.startActivity(context, webBean);
                break;
            //跳转活动H5页
            case "7":
                webBean = new WebBean(bannerBean.getLinkContent(), ApiEngine.ACTIVITY_H5);
                webBean.setChannel(3);
                NewYearWebViewActivity.startActivity(context, webBean);
                break;
            //跳转新手引导页
            case "100":
                // Reuses the intent declared under case "3". This case passes the banner id rather
                // than the link content, and it sets no channel.
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("data", new WebBean(bannerBean.getId(), ApiEngine.NewGuide, true));
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Checks this activity against the top of the running task, using its fully qualified class
     * name.
     */
    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }


    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the most recent one. On newer Android versions, this
        // call reports only the caller's own tasks.
        @SuppressWarnings("deprecation") List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            // The match is exact on the full class name. A different activity on top, or an empty
            // task list, gives false.
            if (className.equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
