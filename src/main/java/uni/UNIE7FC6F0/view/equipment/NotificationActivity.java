/*
 * Closes itself as soon as it is created, so opening it shows no screen of its own.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.app.Activity;
import android.os.Bundle;

/**
 * 通知点击页
 */

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
