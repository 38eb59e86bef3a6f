/*
 * Shows a share image decoded from a Base64 string stored under "sp_share_img" and offers
 * checkboxes to save it or send it to a share channel. startActivity passes only the title, so the
 * image must already be stored before launch. All clicks go through setOnClick. Saving and QQ need
 * write-storage permission and request it with code 1 when it is missing. WeChat, moments and
 * Weibo call LiveUtil.shareImage with a channel number. The screen has no presenter.
 */
package uni.UNIE7FC6F0.view.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.lorlerel.utils.FileUtils;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.utils.LiveUtil;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.cb_save)
    CheckBox cb_save;
    @BindView(R.id.cb_wechat)
    CheckBox cb_wechat;
    @BindView(R.id.cb_moments)
    CheckBox cb_moments;
    @BindView(R.id.cb_qq)
    CheckBox cb_qq;
    @BindView(R.id.cb_weibo)
    CheckBox cb_weibo;
    /**
     * Decoded once in initUi and shared by the preview, the gallery save and the QQ path.
     */
    private Bitmap bitmap;
    /**
     * Holds the result of the last gallery save from the save checkbox.
     */
    private String fileName;

    public static void startActivity(Context context, String title) {
        // A null context returns without starting anything.
        if (context == null) return;
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected void initUi(View view) {
        String title = getIntent().getStringExtra("title");
        byte[] bytes = Base64.decode(SPUtils.getValue("sp_share_img"), Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not an image, so bitmap can be null here.
        // The save branch checks for that.
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
        StatusBarUtil.darkMode(this, ContextCompat.getColor(this, R.color.black_25), StatusBarUtil.DEFAULT_ALPHA);
        showBackArrow(title, R.color.black_25, R.mipmap.icon_back_bottom);
        // Registers this activity as the click listener for the back arrow and each share
        // checkbox.
        return_left_iv.setOnClickListener(this);
        cb_save.setOnClickListener(this);
        cb_wechat.setOnClickListener(this);
        cb_moments.setOnClickListener(this);
        cb_qq.setOnClickListener(this);
        cb_weibo.setOnClickListener(this);
        Glide.with(this).load(bitmap).into(ivShare);
    }


    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.cb_save://保存图片到本地相册
                // With permission granted, the image is saved only when it decoded. Without
                // permission, only the request is made and no save happens on this tap.
                if (Utils.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, App.getContext())) {
                    if (bitmap != null) fileName = FileUtils.saveImageToGallery(bitmap, ShareActivity.this, true);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                break;
            case R.id.cb_wechat://微信
                // The channel numbers are 0 for WeChat, 1 for moments and 3 for Weibo. QQ uses the
                // separate file-based path below.
                LiveUtil.getInstance().shareImage(0);
                break;
            case R.id.cb_moments://微信朋友圈
                LiveUtil.getInstance().shareImage(1);
                break;
            case R.id.cb_qq://QQ
                if (Utils.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, App.getContext())) {
                    // The name is built from the current milliseconds, so a value of 123456 gives
                    // merit_123456.jpg.
                    String title = "merit_" + String.valueOf(System.currentTimeMillis()).replaceAll(":", ".") + ".jpg";
                    boolean isSave = FileUtils.saveImageToGallery(this, bitmap, title);
                    // QQ sharing runs only after the save succeeds, and it passes the saved file's
                    // name.
                    if (isSave) LiveUtil.getInstance().shareQQImage(title);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                break;
            case R.id.cb_weibo://微博
                LiveUtil.getInstance().shareImage(3);
                break;
            default:
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // The screen uses no presenter, so null is returned.
        return null;
    }

}
