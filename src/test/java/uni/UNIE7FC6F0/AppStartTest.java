package uni.UNIE7FC6F0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.evvevik.common.bean.AdvertBean;
import com.evvevik.common.bean.BannerBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.PreferenceManager;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.api.ApiService;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.logo.LoginManualActivity;
import uni.UNIE7FC6F0.view.logo.SplashActivity;
import uni.UNIE7FC6F0.view.main.MainActivity;

/**
 * Starts the app as the launcher would: the Application from the manifest, the LAUNCHER intent,
 * then every activity the app itself starts, until one stays. Prints it and saves a screenshot
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void firstStartShowsTheScreenTheStoredLoginStateCallsFor() {
        assertTrue(app instanceof MyApplication);
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();

        // Fresh install: no privacy agreement yet, so the manual login with its agreement box.
        assertEquals(LoginManualActivity.class, start("fresh").getClass());

        // Agreed, no token: the one-tap login screen; the one-tap service is not available, so
        // it hands over to the SMS login.
        prefs.setAgreePrivacyAgreement(true);
        Activity last = start("agreed");
        assertEquals(LoginManualActivity.class, last.getClass());
        assertTrue(started.contains(LoginAutoActivity.class.getName()));

        // A token: the main screen with its tab bar.
        prefs.saveUserToken("token");
        prefs.setLastTime(System.currentTimeMillis());
        Activity main = start("token");
        assertEquals(MainActivity.class, main.getClass());
        assertNotNull(main.findViewById(R.id.miMain));
    }

    @Test
    public void splashFinishesWhenItIsNotTheTaskRoot() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher);
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAdvertIsAskedForOnlyWhenTenMinutesHavePassed() throws Exception {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.setAgreePrivacyAgreement(true);
        prefs.saveUserToken("token");
        int[] advertRequests = {0};
        serveOneAdvert(advertRequests);

        // Five minutes after the last advert: straight on, the window is left as it was.
        long recent = System.currentTimeMillis() - 5 * 60_000L;
        prefs.setLastTime(recent);
        assertEquals(MainActivity.class, start("advert-recent").getClass());
        assertEquals(0, advertRequests[0]);
        assertEquals(recent, prefs.getLastTime());

        // Eleven minutes: the advert list is asked for and picking one starts a new window.
        prefs.setLastTime(System.currentTimeMillis() - 11 * 60_000L);
        long before = System.currentTimeMillis();
        assertEquals(MainActivity.class, start("advert-due").getClass());
        assertEquals(1, advertRequests[0]);
        assertTrue(prefs.getLastTime() >= before);
    }

    /** Answers the app's requests in place of the server: every call succeeds, the advert list holds one. */
    private static void serveOneAdvert(int[] advertRequests) throws Exception {
        ApiService server = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    BaseResponse<Object> response = new BaseResponse<>();
                    response.setStatus(200);
                    if (method.getName().equals("getAdvert")) {
                        advertRequests[0]++;
                        BannerBean banner = new BannerBean();
                        banner.setImage("file:///absent-advert.png");
                        AdvertBean advert = new AdvertBean();
                        advert.setAdverts(Collections.singletonList(banner));
                        response.setData(advert);
                    }
                    return Observable.just(response);
                });
        Field field = ApiEngine.class.getDeclaredField("apiService");
        field.setAccessible(true);
        field.set(ApiEngine.getInstance(), server);
    }

    private final java.util.List<String> started = new java.util.ArrayList<>();

    /** Follows the app's own routing from the LAUNCHER intent; returns the activity that stays. */
    private Activity start(String name) {
        started.clear();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        while (intent != null && started.size() < 8) {
            started.add(intent.getComponent().getClassName());
            current = launch(intent);
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("App start (" + name + "): " + current.getClass().getName());
        screenshot(current, name);
        return current;
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return activity;
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "app-start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
