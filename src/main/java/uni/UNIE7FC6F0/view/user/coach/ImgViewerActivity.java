/*
 * Full-screen image pager started from the album grid. It uses its own layout, sets up the status
 * bar, and makes the cancel button play the exit transition.
 */
package uni.UNIE7FC6F0.view.user.coach;

import android.os.Bundle;
import android.widget.ImageView;

import com.evvevik.common.utils.StatusBarUtil;
import com.previewlibrary.GPreviewActivity;

import uni.UNIE7FC6F0.R;

public class ImgViewerActivity extends GPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAll(getWindow());
        ((ImageView) findViewById(R.id.iv_cancel)).setOnClickListener(view -> transformOut());
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_custom_preview;
    }
}
