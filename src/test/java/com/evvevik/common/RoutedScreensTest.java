/*
 * Starts screens through RouterConstant route objects from the application context, then builds
 * the started activity with Robolectric and checks views inside it. signIn runs before each test
 * and stores privacy consent, a token and a last-use time in the user preferences. openStarted is
 * the shared step: it drains the main looper, takes the next started intent, checks its target
 * class and sets the activity up from that intent.
 */
package com.evvevik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.view.HeartRateProtectionFragment;
import com.evvevik.devicedatareport.DeviceDataReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens opened through the router as their callers open them, signed in. */
@RunWith(RobolectricTestRunner.class)
public class RoutedScreensTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signIn() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.setAgreePrivacyAgreement(true);
        prefs.saveUserToken("token");
        prefs.setLastTime(System.currentTimeMillis());
    }

    @Test
    public void deviceTrainingScreenOpensWithItsHeartRateProtectionFragment() {
        // DeviceDataReport is a Kotlin object, so this flag stays false for any later test in the
        // same process.
        DeviceDataReport.INSTANCE.setNeedPrepare(false);
        new RouterConstant.RouterDeviceTrainActivity().go(app, "1", false, false, "bike", 0, 0, "", false);
        Activity screen = openStarted("com.evvevik.device.sportviews.DeviceTrainActivity");

        // The fragment is found by its container id from the device module's resources, which only
        // works once setup has inflated the layout and committed the fragment.
        Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(com.evvevik.device.R.id.heartRateProtectionFragment);
        assertTrue(fragment instanceof HeartRateProtectionFragment);
        assertTrue(fragment.isAdded());
    }

    @Test
    public void routedWebPageOpensWithItsUrlAndTitle() {
        String url = "http://127.0.0.1/level-rule.html";
        new RouterConstant.RouterWebViewEmptyActivity().go(app, url, "等级规则");
        Activity screen = openStarted("uni.UNIE7FC6F0.view.video.WebViewEmptyActivity");

        WebView webView = screen.findViewById(uni.UNIE7FC6F0.R.id.webView);
        // The shadow records the last URL passed to loadUrl, so this checks that the route handed
        // its url through unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("等级规则", ((TextView) screen.findViewById(uni.UNIE7FC6F0.R.id.return_title)).getText().toString());
    }

    @Test
    public void motionTrainingRouteOpensItsScreen() {
        new RouterConstant.RouterMotionTrainingActivity().go(app);
        Activity screen = openStarted("com.evvevik.course.motion.MotionTrainingActivity");

        assertNotNull(screen.findViewById(com.evvevik.course.R.id.recyclerView));
        // isShown needs the decor view attached and visible, which the setup in openStarted brings
        // about.
        assertTrue(screen.getWindow().getDecorView().isShown());
    }

    @SuppressWarnings("unchecked")
    private Activity openStarted(String className) {
        // Work posted by the route call runs only when the main looper is drained, so it is
        // drained before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(className, started.getComponent().getClassName());
        try {
            // The class is loaded from the checked name; a missing class becomes an assertion
            // failure rather than a checked exception.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
            // Building from the started intent gives the activity the route's extras; setup takes
            // it through create, start and resume.
            Activity activity = Robolectric.buildActivity(cls, started).setup().get();
            // Drains work the activity posted while starting, so the views checked afterwards are
            // in place.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
