/*
 * Robolectric tests that start the app from its launcher intent as a signed-in user and follow
 * each started activity until the main screen, then open the AI heart-rate routes from it. The
 * workout and home routes are checked through the intent they start, by building that activity,
 * and by the minimum touch height of key views. A third test calls the voice resource helper a
 * second time while its dialog is showing and counts the failure callbacks of each caller.
 */
package com.evvevik.heartrate.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.dialog.AiHeartNoticeDialog;
import com.evvevik.heartrate.resource.HeartVoiceResourceProgressHelper;
import com.evvevik.heartrate.resource.HeartVoiceResourceScene;
import com.evvevik.heartrate.router.AIHeartRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import uni.UNIE7FC6F0.view.main.MainActivity;

/** The AI heart-rate routes, opened from the signed-in start as the course detail and the home entry open them. */
@RunWith(RobolectricTestRunner.class)
public class HeartTrainRouteTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void workoutRouteOpensTheTrainingScreenWithTheCourseExtras() {
        Activity main = signedInStart();
        // The checks below compare the extras with the first, second, third and fifth values of
        // this context, and check mode_scene as 1.
        AIHeartRouter.WorkoutContext entry = new AIHeartRouter.WorkoutContext(
                "2", 2, "course-7", 0, "rel-3", 0, "", "normal", 1, false);
        AIHeartRouter.INSTANCE.openWorkout(main, entry, (code, data) -> Unit.INSTANCE);
        // Running pending main-looper work lets a posted start happen before the started-activity
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HeartTrainActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        assertEquals("2", extras.getString("equipmentId"));
        assertEquals(2, extras.getInt("course_source_type"));
        assertEquals("course-7", extras.getString("course_id"));
        assertEquals("rel-3", extras.getString("device_user_rel_id"));
        assertEquals(1, extras.getInt("mode_scene"));

        // setup() takes the activity through create, start and resume with the route's intent, so
        // its views are laid out and have heights to check.
        HeartTrainActivity train = Robolectric.buildActivity(HeartTrainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(train.isFinishing());
        assertNotNull(train.findViewById(android.R.id.content));
        // the training notice's agree button shows its word, it and the sport device's status a finger's height
        Dialog notice = null;
        // Scans every dialog shown during this test and keeps the last AiHeartNoticeDialog among
        // them.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AiHeartNoticeDialog) notice = d;
        TextView know = notice.findViewById(R.id.tvKnow);
        assertEquals("我知道了", know.getText().toString());
        // 40 dp in pixels: at density 1.0 this is 40 px, at 2.0 it is 80 px.
        int finger = Math.round(40 * app.getResources().getDisplayMetrics().density);
        assertTrue(know.getHeight() >= finger);
        assertTrue(train.findViewById(R.id.layoutSportDeviceStatus).getHeight() >= finger);
    }

    @Test
    public void homeRouteOpensTheHeartRateHomePage() {
        Activity main = signedInStart();
        AIHeartRouter.INSTANCE.openHome(main, "2", false);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HeartHomeNewActivity.class.getName(), started.getComponent().getClassName());
        HeartHomeNewActivity home = Robolectric.buildActivity(HeartHomeNewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        // its back arrow and equipment tabs a finger's height
        int finger = Math.round(40 * app.getResources().getDisplayMetrics().density);
        assertTrue(home.findViewById(R.id.ivBack).getHeight() >= finger);
        assertTrue(home.findViewById(R.id.tvHeartRun).getHeight() >= finger);
    }

    @Test
    public void aSecondStartWhileTheResourceDialogShowsLeavesTheFirstItsCallbacks() throws InterruptedException {
        // A bare activity is enough to host the helper, so this test skips the signed-in start.
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        HeartVoiceResourceProgressHelper helper = new HeartVoiceResourceProgressHelper(course);
        // The unconfined dispatcher runs the helper's coroutines on the calling thread up to their
        // first suspension.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        int scene = HeartVoiceResourceScene.COURSE.getCode();
        // failed[0] counts the first caller's failure callbacks and failed[1] counts the second
        // caller's.
        int[] failed = new int[2];
        helper.ensureReady(scene, scope, () -> Unit.INSTANCE, () -> { failed[0]++; return Unit.INSTANCE; }, "");
        // Polls up to 100 rounds of 20 ms, about 2 s, until a dialog is showing, idling the main
        // looper each round so that posted UI work can run.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        helper.ensureReady(scene, scope, () -> Unit.INSTANCE, () -> { failed[1]++; return Unit.INSTANCE; }, "");
        // The second call, made while the first dialog is still up, is refused at once through its
        // own failure callback.
        assertEquals(1, failed[1]);
        // the user cancels the running attempt: its own caller hears it, the refused one not again
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed[0]);
        assertEquals(1, failed[1]);
    }

    private Activity signedInStart() {
        // Accepted privacy terms, a stored token and a fresh last-use time are set before launch
        // so that the start flow can reach MainActivity.
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.setAgreePrivacyAgreement(true);
        prefs.saveUserToken("token");
        prefs.setLastTime(System.currentTimeMillis());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        // Follows up to 8 chained starts, launching each activity's next started intent in turn,
        // and stops when none is queued.
        for (int i = 0; intent != null && i < 8; i++) {
            current = launch(intent);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class, current.getClass());
        return current;
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            // The intent names its target class, so the class is loaded by reflection and built
            // with that same intent.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Waits up to 50 rounds of 20 ms for the new activity to queue its next start, so that
            // posted or delayed starts are seen by the caller's loop.
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return activity;
        } catch (ReflectiveOperationException | InterruptedException e) {
            // Class-loading and sleep failures are rethrown as an unchecked error, so the test
            // fails with the cause attached.
            throw new AssertionError(e);
        }
    }
}
