/*
 * Sends share requests to WeChat (friend chat or moments), QQ and Weibo, picking the channel from
 * a share type of 0 to 3. One lazily created instance keeps the SDK clients: the WeChat and QQ
 * clients are built on first use, while the Weibo client and a weak reference to the current
 * activity are set only by initWb. initWb must therefore run before any QQ or Weibo share, because
 * those branches read weakReference and mWBAPI. removeWeb drops the clients. The image helpers at
 * the end encode bitmaps to PNG bytes and shrink a bitmap until its PNG form fits a size limit,
 * which is how WeChat thumbnails are made.
 */
package uni.UNIE7FC6F0.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.calderel.scalruerview.utils.DrawUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;

//微信、QQ、微博分享
public class LiveUtil {
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance.
     */
    private static volatile LiveUtil liveUtil;
    /**
     * Fetched lazily by each share method; it supplies the WeChat open id placed on every WeChat
     * request.
     */
    private IUserPreferences preferences;
    /**
     * Created on the first WeChat share and reused until removeWeb sets it back to null.
     */
    private IWXAPI api;
    private Tencent tencent;
    /**
     * Held weakly so the long-lived singleton does not keep a finished activity in memory; set
     * only by initWb, so it is null until that runs.
     */
    private WeakReference<Activity> weakReference;
    /**
     * 新浪微博客户端接口实例。
     */
    private IWBAPI mWBAPI;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static LiveUtil getInstance() {
        if (liveUtil == null) {
            synchronized (LiveUtil.class) {
                if (liveUtil == null) {
                    liveUtil = new LiveUtil();
                }
            }
        }
        return liveUtil;
    }

    //APP分享url
    public void shareUrl(String shareType, String url) {
        if (preferences == null) {
            preferences = PreferenceManager.getInstance().getUserPreferences();
        }

        // shareType must be a decimal string: 0 and 1 go to WeChat and are passed on as the
        // request scene, 2 to QQ, 3 to Weibo; any other number does nothing, and a non-numeric
        // string throws NumberFormatException.
        switch (Integer.parseInt(shareType)) {
            case 0:
            case 1:
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
                }
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信");
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo_about);
                // Title and description are passed empty, so shareWxTextImg falls back to "MERIT"
                // as the title.
                shareWxTextImg(url,"","",bitmap, Integer.parseInt(shareType));
                break;
            case 2:
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", App.getContext());
                }
                // The same install toast is also shown when the activity has already been
                // collected, since QQ needs a live activity to open.
                if (!tencent.isQQInstalled(App.getContext()) || weakReference.get() == null) {
                    ToastUtils.show("请先安装QQ");
                    return;
                }
                final Bundle paramsStro = new Bundle();
                paramsStro.putInt("req_type", 1);

                paramsStro.putString("title", "MERIT");
                paramsStro.putString("summary", "");
                paramsStro.putString("targetUrl", url);
                paramsStro.putString("imageUrl", "https://console.example/icons/logo_about.png");

                // Results are only logged; cancel and warning are ignored.
                tencent.shareToQQ(weakReference.get(), paramsStro, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Log.d("onComplete", o.toString());
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.d("onComplete", uiError.toString());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });

                break;
            case 3:
                // Weibo gets a webpage card built by shareWeiBoUrl rather than the image-and-text
                // post used by the other share methods.
                shareWeiBoUrl(url);
                break;
        }
    }

    //APP分享url
    public void share(String shareType, String url, String content) {
        // Supplies a fixed default title for callers that give none.
        share(shareType, url, content, "开启“一键超燃脂” ，燃烧更多卡路里；");
    }

    /**
     * Across all three channels content acts as the heading and title as the body: with content
     * "A" and title "B", WeChat gets title A and description B, and Weibo gets the text "A\nB".
     */
    public void share(String shareType, String url, String content, String title) {
        if (preferences == null) {
            preferences = PreferenceManager.getInstance().getUserPreferences();
        }
        switch (Integer.parseInt(shareType)) {
            case 0:
            case 1:
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
                }
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信");
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo_about);
                // Arguments are given as (content, title) to a helper whose parameters are (title,
                // content), which is what makes content the WeChat title.
                shareWxTextImg(url,content,title,bitmap, Integer.parseInt(shareType));
                break;
            case 2:
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", App.getContext());
                }
                if (!tencent.isQQInstalled(App.getContext()) || weakReference.get() == null) {
                    ToastUtils.show("请先安装QQ");
                    return;
                }
                final Bundle paramsStro = new Bundle();
                paramsStro.putInt("req_type", 1);
                // An empty content falls back to "MERIT" as the QQ title.
                paramsStro.putString("title", TextUtils.isEmpty(content) ? "MERIT" : content);
                paramsStro.putString("summary", title);
                paramsStro.putString("targetUrl", url);
                paramsStro.putString("imageUrl", "https://console.example/icons/logo_about.png");
                tencent.shareToQQ(weakReference.get(), paramsStro, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Log.d("onComplete", o.toString());
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.d("onComplete", uiError.toString());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });

                break;
            case 3:
                shareWeiBo(BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo_about), content, title);
                break;
        }
    }

    //share image to qq
    public void shareQQImage(String Path) {
        if (tencent == null) {
            // The three-argument form also passes a FileProvider authority, but only when no
            // client exists yet; a client already created by another share method is reused as it
            // is.
            tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", App.getContext(), "uni.UNIE7FC6F0.fileprovider");
        }
        if (!tencent.isQQInstalled(App.getContext()) || weakReference.get() == null) {
            ToastUtils.show("请先安装QQ");
            return;
        }
        // A null file name is checked only after the install check, so a missing QQ still shows
        // the install toast first.
        if (Path == null) {
            ToastUtils.show("图片分享失败");
            return;
        }
        final Bundle paramsStro = new Bundle();
        // Path is a file name under the app's external DCIM/merit folder, e.g. "a.png" becomes
        // <external files>/DCIM/merit/a.png.
        paramsStro.putString("imageLocalUrl", weakReference.get().getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "merit" + File.separator + Path);
        paramsStro.putInt("req_type", 5);
        paramsStro.putInt("cflag", 2);

        tencent.shareToQQ(weakReference.get(), paramsStro, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.d("onComplete", o.toString());

            }

            @Override
            public void onError(UiError uiError) {
                Log.d("onComplete", uiError.toString());

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });

    }


    /**
     * Unlike the other share methods, shareType is already an int here, and the image comes from a
     * Base64 string stored under "sp_share_img"; if nothing is stored the method returns silently.
     */
    public void shareImage(int shareType) {
        String encode = SPUtils.getValue("sp_share_img");
        if (TextUtils.isEmpty(encode)) {
            return;
        }
        byte[] bytes2 = Base64.decode(encode, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes2);
        Bitmap bitmap = BitmapFactory.decodeStream(bais);
        if (preferences == null) {
            preferences = PreferenceManager.getInstance().getUserPreferences();
        }
        switch (shareType) {
            case 0: //分享到微信好友
            case 1: //分享到微信朋友圈
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
                }
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信");
                    return;
                }
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                // The 150x150 thumbnail is scaled from the full bitmap before that bitmap is
                // recycled; bitmapToByteArray with true then recycles the thumbnail once it is
                // encoded.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                msg.thumbData = bitmapToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = msg;
                // Share types 0 and 1 are used directly as the WeChat scene value.
                req.scene = shareType;
                req.userOpenId = preferences.getWXOpenId();
                api.sendReq(req);
                break;
            case 2://分享到QQ
                // The QQ case sends nothing for stored images.
                break;
            case 3://分享到微博
                // The toast does not end the method; the message is still built and handed to
                // mWBAPI, which initWb must already have created.
                if (!mWBAPI.isWBAppInstalled()) {
                    ToastUtils.show("未安装微博，请安装后分享");
                }
                WeiboMultiMessage multiMessage = new WeiboMultiMessage();

                ImageObject imageObject = new ImageObject();
                imageObject.setImageData(bitmap);
                multiMessage.imageObject = imageObject;
                mWBAPI.shareMessage(weakReference.get(), multiMessage, true);
                break;
        }
    }

    /**
     * Builds a WeChat webpage message with a PNG thumbnail. It reads preferences and api without
     * null checks, so callers set both first, as each WeChat branch does before calling here.
     */
    private void shareWxTextImg(String url,String title,String content,Bitmap bitmap,int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = TextUtils.isEmpty(title)?"MERIT":title;
        msg.description = content;

        msg.thumbData = DrawUtil.Bitmap2Bytes(bitmap);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        req.userOpenId = preferences.getWXOpenId();

        api.sendReq(req);
    }


    /**
     * thumbImage is an image URL; when it is empty the bundled logo is used, otherwise WeChat and
     * Weibo download it with Glide and share only in the load callback, after this method has
     * returned.
     */
    public void shareActivity(String shareType, String url, String title, String content, String thumbImage) {
        if (preferences == null) {
            preferences = PreferenceManager.getInstance().getUserPreferences();
        }
        switch (Integer.parseInt(shareType)) {
            case 0:
            case 1:
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
                }
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信");
                    return;
                }

                if (TextUtils.isEmpty(thumbImage)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo_about);

                    shareWxTextImg(url,title,content,bitmap, Integer.parseInt(shareType));
                } else {
                    Context context = App.getContext();
                    // Uses the application context, so the WeChat thumbnail load is not tied to
                    // any activity's lifecycle.
                    RequestBuilder<Bitmap> buildBitmap = Glide.with(context).asBitmap().error(R.mipmap.logo_about);
                    //加载图片
                    buildBitmap.load(thumbImage).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                            // Shrinks the downloaded image until its PNG encoding is at most 30 KB
                            // before it is used as the thumbnail.
                            Bitmap thumbBmp = getZoomImage(resource, 30.0);
                            shareWxTextImg(url,title,content,thumbBmp, Integer.parseInt(shareType));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            Log.e("LiveUtil", "onLoadCleared");
                        }
                    });
                }
                break;
            case 2:
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", App.getContext());
                }
                if (!tencent.isQQInstalled(App.getContext()) || weakReference.get() == null) {
                    ToastUtils.show("请先安装QQ");
                    return;
                }

                final Bundle paramsStro = new Bundle();
                paramsStro.putInt("req_type", 1);
                //标题名称
                paramsStro.putString("title", TextUtils.isEmpty(title) ? "MERIT" : title);
                //摘要
                paramsStro.putString("summary", content);
                //点击标题链接跳转url
                paramsStro.putString("targetUrl", url);
                //网络图片url
                paramsStro.putString("imageUrl", thumbImage);
                tencent.shareToQQ(weakReference.get(), paramsStro, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Log.d("onComplete", o.toString());

                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.d("onComplete", uiError.toString());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });
                break;
            case 3:
                // Here title is passed before content, so the Weibo text reads title then content,
                // the reverse of share().
                if (TextUtils.isEmpty(thumbImage)) {
                    shareWeiBo(BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.logo_about), title, content);
                } else {
                    // The Weibo download is skipped entirely when the activity is gone, and no
                    // share happens in that case.
                    if (weakReference.get() != null) {
                        Glide.with(weakReference.get())
                                .asBitmap()
                                .error(R.mipmap.logo_about)
                                .load(thumbImage)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        shareWeiBo(resource, title, content);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        Log.e("LiveUtil", "onLoadCleared");
                                    }
                                });
                    }
                }

                break;
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @param bitmap
     * @param content
     * @param title
     */
    private void shareWeiBo(Bitmap bitmap, String title, String content) {
        // Posts text plus image to Weibo through mWBAPI, so initWb must have run.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        String text = "";
        // Text rules: both present gives title + "\n" + content; only title gives title; only
        // content gives content; neither gives "". E.g. title "Run", content "" gives "Run".
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            text = title + "\n" + content;

        } else if (TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(title)) {
                text = "";
            } else {
                text = title;
            }
        } else {
            text = content;
        }
        textObject.text = text;
        weiboMessage.textObject = textObject;


        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(bitmap);
        weiboMessage.imageObject = imageObject;
        mWBAPI.shareMessage(weakReference.get(), weiboMessage, true);
    }


    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void shareWeiBoUrl(String percentUrl) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // Builds a webpage card whose link is the given URL, with fixed title and default text.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.title = "Merit";
        mediaObject.description = "";
        Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.icon_weibo_yellow);
        // The buffer is sized by getByteCount, and copyPixelsToBuffer fills it with raw pixel
        // bytes, so thumbData holds uncompressed pixels rather than an encoded image file.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        mediaObject.thumbData = buffer.array();
        mediaObject.defaultText = "Merit";
        mediaObject.actionUrl = percentUrl;
        weiboMessage.mediaObject = mediaObject;

        mWBAPI.shareMessage(weakReference.get(), weiboMessage, true);
    }


    /**
     * 按尺寸压缩图片
     *
     * @param srcBitmap 原图
     * @param dMaxSize  图片允许最大空间   单位：KB
     * @return
     */
    public Bitmap getZoomImage(Bitmap srcBitmap, double dMaxSize) {
        // Returns the source itself when it already fits; otherwise it returns a new scaled
        // bitmap, and the source is not recycled.
        if (srcBitmap == null) {
            return null;
        }
        if (srcBitmap.isRecycled()) {
            return null;
        }
        //获取bitmap大小，单位KB
        double size = bitmapToByteArray(srcBitmap, false).length / 1024;
        // The KB figure above comes from integer division before widening, so it is truncated:
        // 30,700 bytes counts as 29 KB and already passes a 30 KB limit.
        Bitmap zoomBitmap = srcBitmap;
        // Area, and so roughly byte size, grows with the square of the side length, so each side
        // is divided by the square root of the ratio: 120 KB against a 30 KB limit gives a factor
        // of 2, halving width and height.
        while (size > dMaxSize) {
            //开平方 得出 长宽 的缩小倍数
            double beilv = Math.sqrt(size / dMaxSize);
            //,按比例缩小或放大图片
            zoomBitmap = getZoomImage(zoomBitmap, zoomBitmap.getWidth() / beilv, zoomBitmap.getHeight() / beilv);
            // PNG size does not scale exactly with area, so the result is measured again and the
            // loop repeats until it fits; false keeps each intermediate bitmap alive for the next
            // pass.
            size = bitmapToByteArray(zoomBitmap, false).length / 1024;
        }
        return zoomBitmap;

    }

    /**
     * 图片按比例大小压缩方法
     *
     * @param srcBitmap （根据Bitmap图片压缩）
     * @param newWidth
     * @param newHeight
     * @return
     */
    public Bitmap getZoomImage(Bitmap srcBitmap, double newWidth, double newHeight) {
        // Returns null for a null or recycled source or a non-positive target size.
        if (srcBitmap == null) {
            return null;
        }
        if (srcBitmap.isRecycled()) {
            return null;
        }

        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // 获取这个图片的宽和高
        float width = srcBitmap.getWidth();
        float height = srcBitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Width and height are scaled independently, so the aspect ratio changes unless the
        // targets keep it: 400x200 to 200x100 gives 0.5 on both axes.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The crop rectangle is the whole source, so only the matrix scaling changes the output
        // size; true enables filtering while scaling.
        return Bitmap.createBitmap(srcBitmap, 0, 0, (int) width,
                (int) height, matrix, true);
    }


    /**
     * Bitmap转byte[]
     *
     * @param bitmap
     * @param isRecycled ：是否需要回收图片
     * @return
     */
    public byte[] bitmapToByteArray(Bitmap bitmap, boolean isRecycled) {
        // Returns null for a null or recycled bitmap, so callers that read .length, such as
        // getZoomImage, need a live bitmap.
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Android ignores the quality argument for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is safe at this point because the encoded bytes are already in the stream.
        if (isRecycled) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            LogUtils.LogE("TAG", e.toString());
        }
        return result;
    }

    /**
     * Must be called with a live activity before any QQ or Weibo share. Each call replaces both
     * the stored activity and the Weibo client.
     */
    public void initWb(Activity activity) {

        weakReference = new WeakReference(activity);
        // Key, redirect page and scope all come from WBConstants.
        AuthInfo authInfo = new AuthInfo(weakReference.get(), WBConstants.APP_KEY, WBConstants.REDIRECT_URL, WBConstants.SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(weakReference.get());
        mWBAPI.registerApp(weakReference.get(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * WeChat and QQ clients are rebuilt on their next use, but Weibo shares need initWb again. The
     * activity reference and preferences are kept.
     */
    public void removeWeb() {
        mWBAPI = null;
        api = null;
        tencent = null;
    }


}
