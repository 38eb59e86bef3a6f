package uni.UNIE7FC6F0.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A message opened from WeChat: the entry screens open its link in the app when one of the
 * app's screens takes it, and close either way.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryScreensTest {

    private static ShowMessageFromWX.Req message(String ext) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = ext;
        return req;
    }

    @Test
    public void aMessageWithALinkNoScreenTakesClosesTheEntryScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        // as on a device: starting a link that no screen of the app takes fails
        shadowOf(app).checkActivities(true);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onReq(message("course/detail?id=12"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aMessageWithoutALinkClosesThePayEntryScreen() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onReq(message(null));
        assertTrue(entry.isFinishing());
    }
}
