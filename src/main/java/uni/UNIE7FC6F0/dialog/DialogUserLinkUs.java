/*
 * Bottom-sheet dialog with three actions: close it, save a bundled QR-code image to the gallery,
 * or copy a fixed contact ID to the clipboard. Saving goes through a write-storage permission
 * check first. Copying puts plain text on the system clipboard and confirms it with a toast.
 */
package uni.UNIE7FC6F0.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.app.ActivityCompat;

import cn.lorlerel.utils.FileUtils;
import cn.lorlerel.utils.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;

public class DialogUserLinkUs extends BottomSheetDialog {
    public DialogUserLinkUs(Activity activity) {
        super(activity, R.style.DialogTheme);
        setContentView(R.layout.dialog_bottom_user_link_us);
        setDismissWithAnimation(true);
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_save_wx_img).setOnClickListener(view -> {
            if (Utils.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, App.getContext())) {
                // The cast assumes the mipmap decodes to a BitmapDrawable. Any other drawable type
                // would throw ClassCastException here.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.mipmap.pic_qr_code, activity.getTheme());
                Bitmap bitmap = bitmapDrawable.getBitmap();
                FileUtils.saveImageToGallery(bitmap, getContext(), true);
            } else {
                // Nothing is saved on this tap, so the user has to tap again after granting.
                // Request code 1 identifies this request in the activity's permission result.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }


        });
        findViewById(R.id.tv_copy_wx).setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "simple text" is only the clip label. The second argument is the text that actually
            // gets copied.
            ClipData clipData = ClipData.newPlainText("simple text", "example_wechat_id");
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.show("复制成功");
        });
    }
}
