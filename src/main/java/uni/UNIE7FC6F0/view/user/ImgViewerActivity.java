/*
 * Full-screen image preview built on the preview library's activity, using a custom layout whose
 * cancel button runs the library's exit transition; the status bar is adjusted after the base
 * onCreate.
 */
package uni.UNIE7FC6F0.view.user;

import android.os.Bundle;
import android.widget.ImageView;

import com.previewlibrary.GPreviewActivity;
import cn.lorlerel.utils.StatusBarUtil;

import uni.UNIE7FC6F0.R;

public class ImgViewerActivity extends GPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setAll(getWindow());

        ImageView cancel = (ImageView) findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(v -> transformOut());
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_custom_preview;
    }
}
