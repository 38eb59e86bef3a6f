/*
 * Drives the real app start from the launcher intent through each activity it opens, until the
 * main screen appears. It then checks the four tab fragments by class name and that the home tab
 * is added and visible. A second test starts the device-training route through DRouter with report
 * preparation off, and expects the device training activity to open. launch() builds each activity
 * and waits for it to hand over; the splash gets up to 30 s for its real network reply.
 */
package uni.UNIE7FC6F0.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.didi.drouter.api.DRouter;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.devicedatareport.DeviceDataReport;
import com.v.base.VBFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uni.UNIE7FC6F0.R;

/** The main screen's tab pages and the training routes come from the DRouter tables. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Shared by both tests; its shadow records every started activity.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void signedInStartShowsTheRoutedTabPagesWithHomeFirst() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        // The privacy agreement, a saved token and a current last time make the start behave as
        // for a signed-in user.
        prefs.setAgreePrivacyAgreement(true);
        prefs.saveUserToken("token");
        prefs.setLastTime(System.currentTimeMillis());

        // The app's own start: launcher intent, then each activity it starts.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        // Follows at most 8 activity hops and stops as soon as an activity starts nothing further.
        for (int i = 0; intent != null && i < 8; i++) {
            current = launch(intent);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class, current.getClass());

        PagerAdapter adapter = ((ViewPager) current.findViewById(R.id.vpMain)).getAdapter();
        // Exactly four tab pages, checked one by one below in order.
        assertEquals(4, adapter.getCount());
        String[] pages = {"com.evvevik.home.HomeFragment", "com.evvevik.plan.PlanNewFragment",
                "com.evvevik.me.DataCenterFragment", "com.evvevik.me.MeFragment"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], ((VBFragmentAdapter) adapter).getItem(i).getClass().getName());
        }
        Fragment home = ((VBFragmentAdapter) adapter).getItem(0);
        // The first tab must be attached, have a view and be shown on screen.
        assertTrue(home.isAdded());
        assertNotNull(home.getView());
        assertTrue(home.getView().isShown());
    }

    @Test
    public void deviceTrainRoutePassesItsInterceptorWhenNoReportIdIsNeeded() {
        // With preparation turned off, the route's interceptor is expected to let the start
        // through.
        DeviceDataReport.INSTANCE.setNeedPrepare(false);
        DRouter.build(RouterConstant.RouterDeviceTrainActivity.PATH).start(app);
        // The route may start its activity on a later main-looper turn, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.evvevik.device.sportviews.DeviceTrainActivity", started.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            // Loads the target class by the name on the intent, so any activity in the chain can
            // be built.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // the splash hands over once its login record's answer has come, in real time
            long end = System.currentTimeMillis() + 30_000;
            // Idles for at least 50 rounds of 20 ms unless a start is seen sooner. A splash that
            // is not finishing gets more rounds, up to the 30 s deadline.
            for (int i = 0; shadowOf(app).peekNextStartedActivity() == null && (i < 50
                    || activity instanceof uni.UNIE7FC6F0.view.logo.SplashActivity && !activity.isFinishing() && System.currentTimeMillis() < end); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return activity;
        } catch (ReflectiveOperationException | InterruptedException e) {
            // Checked failures are turned into a test failure.
            throw new AssertionError(e);
        }
    }
}
