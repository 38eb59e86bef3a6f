/*
 * Tells one tap from two on a view: each click bumps a shared counter and posts a check 200 ms
 * later, so the window is timed from the first click.
 */
package uni.UNIE7FC6F0.view.video;

import android.os.Handler;
import android.view.View;

/**
 * 双击事件处理
 */
public class DoubleClickListener implements View.OnClickListener {
    private final Handler handler;
    private int clickCount = 0;
    private final DoubleClickCallBack myClickCallBack;

    public DoubleClickListener(DoubleClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        handler = new Handler();
    }

    @Override
    public void onClick(final View v) {
        clickCount++;
        handler.postDelayed(()->{
            // Three or more clicks inside the window fire neither callback.
            if (clickCount == 1) {
                myClickCallBack.oneClick(v);
            } else if (clickCount == 2) {
                myClickCallBack.doubleClick(v);
            }
            // Cancels the checks posted by later clicks.
            handler.removeCallbacksAndMessages(null);
            clickCount = 0;
        }, 200);
    }

    public interface DoubleClickCallBack {
        void oneClick(View v);

        void doubleClick(View v);
    }
}
