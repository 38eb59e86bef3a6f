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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import android.content.pm.ApplicationInfo;
import android.widget.EditText;
import android.widget.CheckBox;

import appserver.AppServer;

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import androidx.recyclerview.widget.RecyclerView;

import com.stx.xhb.androidx.XBanner;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.Environments;
import com.alibaba.fastjson.JSON;
import com.evvevik.common.bean.Urls;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.net.Network;
import com.evvevik.common.net.NetworkApi;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.api.ApiService;
import com.evvevik.course.course.CourseDetailActivity;
import com.evvevik.flutter_middleware.userpipeline.UserPipelineFlutterActivity;
import com.evvevik.me.CollectActivity;
import com.evvevik.me.bean.CollectCourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.logo.LoginManualActivity;
import uni.UNIE7FC6F0.view.logo.SplashActivity;
import uni.UNIE7FC6F0.view.main.MainActivity;

/**
 * Starts the app as the launcher would: the Application from the manifest, the LAUNCHER intent,
 * then every activity the app itself starts, until one stays. Prints it and saves a screenshot
 * under target/. The app talks to the server stand-in (stubs/appserver), chosen through the app's
 * environment setting (a debuggable build, the EnvUtil environment saved under "sp_judge_env").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "appserver") // own sandbox: the request layers read the base URL once per class loader
public class AppStartTest {

    private static final int STAND_IN_ENV = 7;
    private static AppServer server;

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        if (server == null) {
            server = new AppServer(new File("stubs/appserver/appserver.json"));
            server.start();
        }
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", STAND_IN_ENV);
        Urls urls = new Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(),
                server.webUrl(), server.aiConfigUrl(), "0", "101");
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(
                Collections.singletonList(new EnvironmentItem(STAND_IN_ENV, "stand-in", true, urls)), null)));
        Field state = EnvUtil.class.getDeclaredField("loadState");
        state.setAccessible(true);
        state.set(null, enumValue(state.getType(), "SUCCESS"));
        // Robolectric made the Application before this, as a release build: its config sync has
        // already built the modules' request client on the production address, which a debuggable
        // build builds after the environment is loaded. The client is built again here, as then.
        Field client = Network.class.getDeclaredField("apiService$delegate");
        client.setAccessible(true);
        Field value = client.get(null).getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(client.get(null), Network.Companion.getInstance().getApi(NetworkApi.class, AppConstant.INSTANCE.getBaseApiUrl()));
    }

    private static void setEnvUtil(String name, Object value) throws ReflectiveOperationException {
        Field field = EnvUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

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
        prefs.saveUserToken(signIn("13800000009"));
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
    public void anAdvertIsShownOnlyWhenTenMinutesHavePassed() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.setAgreePrivacyAgreement(true);
        prefs.saveUserToken(signIn("13800000008"));

        // Five minutes after the last advert: straight on, the window is left as it was.
        long recent = System.currentTimeMillis() - 5 * 60_000L;
        prefs.setLastTime(recent);
        assertEquals(MainActivity.class, start("advert-recent").getClass());
        assertEquals(recent, prefs.getLastTime());

        // Eleven minutes: the stand-in's start advert is picked and a new window starts.
        prefs.setLastTime(System.currentTimeMillis() - 11 * 60_000L);
        long before = System.currentTimeMillis();
        assertEquals(MainActivity.class, start("advert-due").getClass());
        assertTrue(prefs.getLastTime() >= before);
    }

    @Test
    public void aNewUserLogsInWithTheSmsCodeTheServerSent() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.setAgreePrivacyAgreement(true);

        // A wrong code: the server's error reply, the login screen stays and nobody is signed in.
        Activity login = start("login-wrong-code");
        Activity after = logIn(login, "13800000001", "12345");
        assertEquals(LoginManualActivity.class, after.getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getUserToken());

        // The code the server sent: signed in; a new account goes to the new-user flow first.
        after = logIn(after, "13800000001", null);
        assertEquals(UserPipelineFlutterActivity.class, after.getClass());
        String token = prefs.getUserToken();
        assertTrue(!TextUtils.isEmpty(token));

        // Signed out and back in with a new code: the account is known, so the main screen.
        prefs.removeToken();
        after = logIn(start("login-again"), "13800000001", null);
        assertEquals(MainActivity.class, after.getClass());
        assertTrue(!token.equals(prefs.getUserToken()));
    }

    @Test
    public void homePageShowsTheServersBannersAndCourses() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.saveUserToken(signIn("13800000007"));
        prefs.setLastTime(System.currentTimeMillis());
        Activity main = start("home");
        View ranking = main.findViewById(R.id.includeRanking);
        waitFor(() -> !find(ranking, "燃脂单车入门").isEmpty());
        screenshot(main, "home");
        // The banners of the home position, the popular courses and the themes with their courses.
        XBanner banner = main.findViewById(R.id.xBanner);
        assertEquals(4, banner.getRealCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, find(ranking, "燃脂单车入门").size());
        assertEquals(3, ((RecyclerView) ranking.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View topics = main.findViewById(R.id.includeTopic);
        assertEquals(1, find(topics, "七天燃脂计划").size());
        assertEquals(1, find(topics, "燃脂单车入门").size());

        // A touch on the shown banner (the first, 新人七天燃脂) opens its theme's page.
        long guard = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > guard);
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        float x = at[0] + banner.getWidth() / 2f;
        float y = at[1] + banner.getHeight() / 2f;
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 60, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity page = follow(shadowOf(app).getNextStartedActivity(), main);
        assertEquals(com.evvevik.web.AWebViewActivity.class, page.getClass());
        waitFor(() -> shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.webUrl() + "theme-course?themeId=theme-1"));
    }

    @Test
    public void theHomesTilesShowAndTheTrainingModesTileOpensItsPage() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.saveUserToken(signIn("13800000011"));
        prefs.setLastTime(System.currentTimeMillis());
        Activity main = start("tiles");
        RecyclerView tiles = main.findViewById(R.id.recyclerViewTools);
        waitFor(() -> tiles.isShown() && tiles.getChildCount() == 5);
        screenshot(main, "tiles");
        java.util.List<String> words = new java.util.ArrayList<>();
        float finger = 40 * main.getResources().getDisplayMetrics().density;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            words.add(((TextView) tiles.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            assertTrue("tile " + i + " is " + tiles.getChildAt(i).getHeight() + " px high", tiles.getChildAt(i).getHeight() >= finger);
        }
        assertEquals(java.util.Arrays.asList("训练模式", "心率训练", "体重管理", "AI计划", "挑战赛"), words);
        tapAfterTheGuard(tiles.getChildAt(0));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity modes = follow(shadowOf(app).getNextStartedActivity(), main);
        assertEquals(com.evvevik.device.sportviews.TrainModelActivity.class, modes.getClass());
        screenshot(modes, "training-modes");
    }

    @Test
    public void theHomesScenesShowMoreWhichOpensTheSceneList() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.saveUserToken(signIn("13800000012"));
        prefs.setLastTime(System.currentTimeMillis());
        Activity main = start("scenes");
        View scenes = main.findViewById(R.id.includeLocationVideo);
        View more = scenes.findViewById(R.id.tvMore);
        waitFor(() -> more.isShown());
        assertEquals(5, ((RecyclerView) scenes.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tapAfterTheGuard(more);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity list = follow(shadowOf(app).getNextStartedActivity(), main);
        assertEquals(com.evvevik.course.course.CourseMoreListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.rvPlanList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8);
        screenshot(list, "scene-list");
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void theAiHeartRateCardShowsOnTheFirstLoadForAUserWithHeartRateCourses() throws Exception {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        String token = signIn("13800000013");
        // a user with heart-rate courses who has trained, been assessed and is on a confirmed
        // treadmill plan training every day: its card shows today's plan (the other scenes show
        // a picture of the static address, AiEntranceJobsTest)
        post("/user/user-info/v1/basic-and-health", "{\"isEnableHRCourse\": true, \"sex\": 1, \"birthday\": \"1990-05-01\", "
                + "\"height\": \"175\", \"weight\": \"70\"}", token);
        post("/user/training/normal-settlement", "{\"productId\": \"2\", \"trainingIncrementData\": {\"totalKcal\": 120, "
                + "\"totalDistance\": 3000, \"totalTime\": 900, \"totalNum\": 0}}", token);
        post("/course/heart-rate-course/assess-settlement", "{\"trainingRecordId\": \"\", \"assessResult\": {\"equipmentId\": 2, "
                + "\"assessType\": 1, \"age\": 36, \"gender\": 1, \"weight\": 70, \"heartRateList\": [\"128\", \"149\"], "
                + "\"speedList\": [\"6.2\", \"7.7\"]}}", token);
        String plan = post("/course/heart-rate-course/plan", "{\"sportTarget\": 1, \"weekTemplate\": [1, 1, 1, 1, 1, 1, 1], "
                + "\"trainDuration\": 900, \"equipmentIds\": [2]}", token).getString("data");
        post("/course/heart-rate-course/plan/confirm", "{\"planId\": \"" + plan + "\"}", token);
        // the user's info comes as late as over a phone's network: after the home's first load
        java.util.logging.Logger log = java.util.logging.Logger.getLogger("AppServer");
        log.setLevel(java.util.logging.Level.FINE);
        java.util.logging.Handler late = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord record) {
                if (record.getMessage().startsWith("GET /user/user-info/v1/info")) {
                    try {
                        Thread.sleep(8_000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        log.addHandler(late);
        try {
            // signed out, and in again: the account is known, so the main screen right after the sign-in
            prefs.removeToken();
            Activity main = logIn(start("ai-card"), "13800000013", null);
            assertEquals(MainActivity.class, main.getClass());
            // the card's page is added to the home once the home is laid out
            java.util.function.BooleanSupplier shown = () -> main.findViewById(R.id.aiHeartRateFragment) != null && main.findViewById(R.id.aiHeartRateFragment).isShown();
            waitFor(() -> com.evvevik.common.CommonApp.instance.getUserInfoBean().isEnableHRCourse() != null);
            waitFor(shown);
            screenshot(main, "ai-card");
            assertTrue(shown.getAsBoolean());
        } finally {
            log.removeHandler(late);
        }
    }

    /** A request straight to the stand-in; returns its envelope, whose status is 200. */
    private static com.alibaba.fastjson.JSONObject post(String path, String body, String token) throws java.io.IOException {
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", token);
        conn.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        com.alibaba.fastjson.JSONObject answer = com.alibaba.fastjson.JSON.parseObject(new String(conn.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(answer.toJSONString(), 200, answer.getIntValue("status"));
        return answer;
    }

    /** Taps the view once the app's 500 ms guard since the last tap (the login's) has passed in real time. */
    private static void tapAfterTheGuard(View view) {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCourseCollectedOnItsDetailPageIsInTheMePagesCollection() {
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.saveUserToken(signIn("13800000006"));
        prefs.setLastTime(System.currentTimeMillis());
        Activity main = start("collect");

        // The course's detail page, opened as the home page's lists open it; the course is collected there.
        new RouterConstant.RouterCourseDetailActivity().go(main, "course-1");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity detail = follow(shadowOf(app).getNextStartedActivity(), main);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        waitFor(() -> !find(detail.getWindow().getDecorView(), "燃脂单车入门").isEmpty());
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.ivCollect).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        screenshot(detail, "course-detail");

        // The Me page's collection lists it (a tap within 500 ms of the last one is dropped).
        long collected = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - collected > 600);
        main.findViewById(R.id.includedCollect).performClick();
        Activity collection = follow(shadowOf(app).getNextStartedActivity(), main);
        assertEquals(CollectActivity.class, collection.getClass());
        RecyclerView list = collection.findViewById(R.id.recyclerView); // the courses tab's list
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        screenshot(collection, "collection");
        BaseQuickAdapter<?, ?> courses = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(1, courses.getItemCount());
        assertEquals("燃脂单车入门", ((CollectCourseBean.Record) courses.getItem(0)).getName());
    }

    @Test
    public void theMainScreensStartAsksNothingTheStandInDoesNotServe() throws Exception {
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.logging.Logger log = java.util.logging.Logger.getLogger("AppServer");
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord record) {
                asked.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        handler.setLevel(java.util.logging.Level.FINE);
        java.util.logging.Level level = log.getLevel();
        log.setLevel(java.util.logging.Level.FINE);
        log.addHandler(handler);
        try {
            IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
            prefs.saveUserToken(signIn("13800000005"));
            prefs.setLastTime(System.currentTimeMillis());
            // the home's popups wait for its heart-rate overview, which a user of the new heart-rate scheme has
            post("/user/user-info/v1/basic-and-health", "{\"isEnableHRCourse\":true}", prefs.getUserToken());
            start("main-asks");
            // the popup list, then the VIP promotion, each answered with nothing to show
            for (int i = 0; i < 6 && !asked(asked, "GET /user/member-product/promotion/popup "); i++) {
                waitFor(() -> asked(asked, "GET /user/member-product/promotion/popup "));
            }
            assertTrue(asked(asked, "POST /app/popup/list "));
            assertTrue(asked(asked, "GET /user/member-product/promotion/popup "));
            long popups = System.currentTimeMillis();
            waitFor(() -> System.currentTimeMillis() - popups > 2000);
            synchronized (asked) {
                assertEquals("[]", asked.stream().filter(m -> m.startsWith("unknown path")).collect(java.util.stream.Collectors.toList()).toString());
            }
        } finally {
            log.removeHandler(handler);
            log.setLevel(level);
        }
    }

    private static boolean asked(java.util.List<String> asked, String request) {
        synchronized (asked) {
            return asked.stream().anyMatch(m -> m.startsWith(request));
        }
    }

    /** The visible text views under the root that show exactly this text. */
    private static java.util.List<TextView> find(View root, String text) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /**
     * Types the phone, asks for a code, types the given code (null: the one the stand-in sent)
     * and logs in; returns the screen that shows afterwards.
     */
    private Activity logIn(Activity login, String phone, String code) {
        shadowOf(Looper.getMainLooper()).idle();
        login = follow(shadowOf(app).getNextStartedActivity(), login); // the one-tap screen may hand over twice
        assertNotNull("no login screen after " + started, login.findViewById(R.id.login_phone_et));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        login.findViewById(R.id.login_get_code).performClick();
        long asked = System.currentTimeMillis();
        waitFor(() -> server.sentCode(phone) != null);
        // Typing the code takes a moment: the screen drops a tap within 500 ms of the last one.
        waitFor(() -> System.currentTimeMillis() - asked > 600);
        ((CheckBox) login.findViewById(R.id.cbLoginAgreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_code_et)).setText(code == null ? server.sentCode(phone) : code);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_enter_tv).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return follow(shadowOf(app).getNextStartedActivity(), login);
    }

    /** Logs in through the login screen and returns the token the stand-in gave. */
    private String signIn(String phone) {
        PreferenceManager.getInstance().getUserPreferences().setAgreePrivacyAgreement(true);
        logIn(start("sign-in"), phone, null);
        return PreferenceManager.getInstance().getUserPreferences().getUserToken();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final java.util.List<String> started = new java.util.ArrayList<>();

    /** Follows the app's own routing from the LAUNCHER intent; returns the activity that stays. */
    private Activity start(String name) {
        started.clear();
        Activity current = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        System.out.println("App start (" + name + "): " + current.getClass().getName());
        screenshot(current, name);
        return current;
    }

    /** Starts the intent and every activity the app starts after it; returns the last one. */
    private Activity follow(Intent intent, Activity current) {
        while (intent != null && started.size() < 8) {
            started.add(intent.getComponent().getClassName());
            current = launch(intent);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    /**
     * The screens a test opened; closed after it as the user leaves them, or their requests still
     * under way answer into the next test and, signed out there, open more login screens.
     */
    private final java.util.List<ActivityController<? extends Activity>> screens = new java.util.ArrayList<>();

    @After
    public void closeScreens() throws java.io.IOException {
        // The stand-in answers one request at a time: once it has answered this one, what the
        // screens asked before (late answers held back by a test, too) lands here, not in the next test.
        post("/app/app-version/get-latest-version", "{}", "");
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        for (int i = screens.size() - 1; i >= 0; i--) {
            // the top one is left; those under it were paused on a device when they were covered
            if (i == screens.size() - 1) {
                screens.get(i).pause().stop();
            }
            screens.get(i).destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            screens.add(controller);
            Activity activity = controller.get();
            // the splash and the advert hand over once the stand-in's answers and the advert's countdown have come, in real time
            long end = System.currentTimeMillis() + 30_000;
            for (int i = 0; shadowOf(app).peekNextStartedActivity() == null && (i < 50 || (activity instanceof SplashActivity
                    || activity instanceof uni.UNIE7FC6F0.view.logo.AdvertisingActivity) && !activity.isFinishing() && System.currentTimeMillis() < end); i++) {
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
