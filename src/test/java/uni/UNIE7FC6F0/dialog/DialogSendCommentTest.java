/*
 * Opens the comment dialog over a bare Robolectric activity and checks that the send view becomes
 * clickable only once the input holds text. A listener is set before show, and the main looper is
 * idled so the dialog's views exist before they are looked up.
 */
package uni.UNIE7FC6F0.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import uni.UNIE7FC6F0.R;

/** The web page's comment box: its send button takes taps only once something is typed. */
@RunWith(RobolectricTestRunner.class)
public class DialogSendCommentTest {

    @Test
    public void sendButtonIsOffUntilTextIsTyped() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogSendComment dialog = new DialogSendComment(activity);
        dialog.setOnClickListener(data -> { });
        dialog.show();
        // Runs work posted to the main looper during show, so the views queried next are in place.
        ShadowLooper.idleMainLooper();

        TextView send = dialog.findViewById(R.id.tv_send);
        assertFalse(send.isClickable());
        ((EditText) dialog.findViewById(R.id.video_live_et)).setText("hi");
        assertTrue(send.isClickable());
    }
}
