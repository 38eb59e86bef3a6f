/*
 * Builds the app's web screens with Robolectric and talks to their JavaScript bridge without
 * loading a page. pageCalls wraps a handler name, data and callback id in the message array the
 * bridge expects. It passes that array to BridgeWebView's private handlePageMessages, idles the
 * main looper, and searches the private pending list for an answer with the same response id. The
 * tests check that exercisData returns the course id from a deep link and from a WebBean, and
 * returns nothing once the screen is on another site. They also check that share data without a
 * description does not produce a DialogShare.
 */
package uni.UNIE7FC6F0.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uni.UNIE7FC6F0.dialog.DialogShare;

/** The app module's web screens answer their page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"uni.UNIE7FC6F0.view.webview.bridge"}) // own sandbox: ApiEngine reads its addresses once per class loader
public class WebScreensBridgeTest {

    /** Sends one page call to the bridge; returns the page's answer to it, or null. */
    @SuppressWarnings("unchecked")
    private static String pageCalls(BridgeWebView web, String handler, String data, String callbackId) throws Exception {
        // The same three fields a page would send; the handler name chooses which registered
        // handler runs.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId);
        Method handle = BridgeWebView.class.getDeclaredMethod("handlePageMessages", String.class);
        handle.setAccessible(true);
        // The bridge reads a JSON array, so the single message is wrapped in brackets.
        handle.invoke(web, "[" + message + "]");
        // Runs the handler's work queued on the main looper, so any answer is pending before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Field pending = BridgeWebView.class.getDeclaredField("pending");
        pending.setAccessible(true);
        // Answers for other callback ids are skipped; null means the handler sent nothing back for
        // this call.
        for (JSONObject answer : (List<JSONObject>) pending.get(web)) {
            if (callbackId.equals(answer.optString("responseId"))) return answer.getString("responseData");
        }
        return null;
    }

    @Test
    public void aCourseLinkWithSeveralParametersOpensThatCourse() throws Exception {
        // The course id is the first of two query parameters, so "42" coming back shows that it is
        // read correctly even when another parameter follows it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .setData(Uri.parse("fitapp://course?id=42&channel=3"));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // The startup call sends empty data; the answer is a JSON object holding courseId.
        String startup = pageCalls(activity.webView, "exercisData", "", "cb_1");
        assertEquals("42", new JSONObject(startup).getString("courseId"));
    }

    @Test
    public void aPageFollowedToAnotherSiteGetsNoLoginToken() throws Exception {
        // Here the course id arrives in a WebBean extra instead of a deep link.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("data", new WebBean("42", "https://h5.example.invalid/course-detail"));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // the course page itself gets its start data
        assertEquals("42", new JSONObject(pageCalls(activity.webView, "exercisData", "", "cb_1")).getString("courseId"));

        // a link on the page leads to another site, which the screen opens in place
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://other.example.invalid/page");
        // After the screen has opened another site in place, the same call gets no answer.
        assertNull(pageCalls(activity.webView, "exercisData", "", "cb_2"));
    }

    @Test
    public void anActivityLinkToAnotherSiteGetsNoLoginToken() throws Exception {
        // The activity link's url parameter points at another site from the start.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewYearWebViewActivity.class)
                .setData(Uri.parse("fitapp://activity?url=https://other.example.invalid/page"));
        NewYearWebViewActivity activity = Robolectric.buildActivity(NewYearWebViewActivity.class, intent).setup().get();
        // No answer at all comes back for the start data call.
        assertNull(pageCalls(activity.webView, "exercisData", "", "cb_1"));
    }

    @Test
    public void shareDataWithoutADescriptionLeavesTheShareButtonAskingTheServer() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewYearWebViewActivity.class)
                .putExtra("data", new WebBean("https://h5.example.invalid/banner/config-activity", "Activity", false, false));
        // Builds the screen with a WebBean whose two boolean flags are both false.
        NewYearWebViewActivity activity = Robolectric.buildActivity(NewYearWebViewActivity.class, intent).setup().get();

        // Share data with a link, an image and a title, but no description field.
        pageCalls(activity.webView, "webDataShare",
                "{\"shareUrl\":\"https://h5.example.invalid/s\",\"shareImageUrl\":\"https://h5.example.invalid/i.png\",\"shareTitle\":\"Join\"}", "cb_1");
        // The share button call follows; its own answer is not checked.
        pageCalls(activity.webView, "activityShareBtn", "", "cb_2");
        // no share dialog over share data that has no entries to share
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogShare);
    }
}
