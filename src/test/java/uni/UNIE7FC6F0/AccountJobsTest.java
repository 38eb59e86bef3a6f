/*
 * Robolectric tests that drive the Me tab's account screens against a local AppServer loaded from
 * stubs/appserver/appserver.json, which is started once and shared by every test. Before each
 * test, signIn points the app's environment and request client at that server and signs in a new
 * phone number with the SMS code the server recorded. Each test then opens screens through real
 * taps or touches, and follows every started intent with openStarted. It checks what the screens
 * show and what the server holds, the latter read through call, profile and server.records.
 * waitFor moves the main looper on while the server's replies come in, and closeScreens destroys
 * the screens each test left open.
 */
package uni.UNIE7FC6F0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import appserver.AppServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.Environments;
import com.evvevik.common.bean.Urls;
import com.evvevik.common.net.Network;
import com.evvevik.common.net.NetworkApi;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.me.GradeActivity;
import com.evvevik.me.MedalActivity;
import com.evvevik.me.MessageActivity;
import com.evvevik.me.bean.MedalBean;
import com.evvevik.me.bean.MessageBean;
import com.evvevik.me.viewmodel.MessageViewModel;
import com.evvevik.me.MyGrowthActivity;
import com.evvevik.me.adapter.LevelAdapter;
import com.evvevik.me.bean.BannerBean;
import com.evvevik.me.bean.UpgradeTaskBean;
import com.evvevik.vip.bean.Product;
import com.evvevik.vip.FamilyMemberActivity;
import com.evvevik.flutter_middleware.share.CommonShareDialogFragment;
import com.evvevik.vip.VipRecordActivity;
import com.evvevik.vip.VipRecordFragment;
import com.evvevik.vip.bean.VipRecordBean;
import java.util.Arrays;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uni.UNIE7FC6F0.view.main.MainActivity;
import uni.UNIE7FC6F0.view.user.FeedBackActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.user.information.AccountActivity;
import uni.UNIE7FC6F0.view.user.information.DeleteUserActivity;
import uni.UNIE7FC6F0.view.user.information.AlterPhoneActivity;
import uni.UNIE7FC6F0.view.user.set.VerifyActivity;
import uni.UNIE7FC6F0.view.user.information.AddressAddAndEditActivity;
import uni.UNIE7FC6F0.view.user.information.AddressManageActivity;
import uni.UNIE7FC6F0.view.user.set.AboutActivity;

/**
 * The account jobs of the Me tab from the signed-in start, against the server stand-in
 * (stubs/appserver), pointed at as AppStartTest does: a new user signs in with the stand-in's SMS
 * code for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"appserver", "uni.UNIE7FC6F0.account.jobs"}) // own sandbox: the request layers read the base URL once per class loader
public class AccountJobsTest {

    // Environment id stored under sp_judge_env and given to the single EnvironmentItem, so the
    // app's environment lookup finds the server's URLs under it.
    private static final int STAND_IN_ENV = 7;
    // Static so it is started once, by the first test's signIn, and is shared by every later test
    // in the class.
    private static AppServer server;
    // Static counter, so every sign-in, and every extra number a test needs, gets a number no
    // earlier test used: 13920000000, then 13920000001, and so on, with no account left over from
    // another test.
    private static long phone = 13920000000L;

    private final Application app = ApplicationProvider.getApplicationContext();
    // The number signed in for this test; its last four digits (substring(7), "0000" for
    // 13920000000) make up the default nickname the tests look for.
    private String mobile;
    // Sign-in token; call sends it as the Authorization header, so it stays null only for the two
    // sign-in requests.
    private String token;

    // Runs before each test: it starts the server if needed, makes the app resolve its addresses
    // to it, then signs in a fresh number and stores the token where the app reads it.
    @Before
    public void signIn() throws Exception {
        if (server == null) {
            server = new AppServer(new File("stubs/appserver/appserver.json"));
            server.start();
        }
        // Marks the application as debuggable on its ApplicationInfo before the environment below
        // is chosen.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", STAND_IN_ENV);
        // The base, socket, web and AI-config addresses all come from the running server; the
        // unused slots are left null.
        Urls urls = new Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(),
                null, server.aiConfigUrl(), "0", "101");
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(
                Collections.singletonList(new EnvironmentItem(STAND_IN_ENV, "stand-in", true, urls)), null)));
        // loadState is private, so it is set by reflection; its enum type is read off the field,
        // and enumValue turns "SUCCESS" into the matching constant.
        Field state = EnvUtil.class.getDeclaredField("loadState");
        state.setAccessible(true);
        state.set(null, enumValue(state.getType(), "SUCCESS"));
        // the modules' client, built again on the environment's address (see AppStartTest)
        Field client = Network.class.getDeclaredField("apiService$delegate");
        // The client sits in a lazily initialised Kotlin delegate; writing its _value replaces
        // whatever client an earlier initialisation built.
        client.setAccessible(true);
        Field value = client.get(null).getClass().getDeclaredField("_value");
        value.setAccessible(true);
        // This must come after setEnvBean, because getBaseApiUrl reads the address from the
        // environment set just above.
        value.set(client.get(null), Network.Companion.getInstance().getApi(NetworkApi.class, AppConstant.INSTANCE.getBaseApiUrl()));

        // Post-increment: this test takes the current number, and the next test, or a changed
        // number, takes the one after.
        mobile = String.valueOf(phone++);
        // The send-code request makes the server record a code for the number, and server.sentCode
        // reads that code back for the sign-in call.
        call("/user/signIn/v1/sms/send-code", "{\"mobile\":\"" + mobile + "\"}");
        token = JSON.parseObject(call("/user/signIn/v1/sms", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + server.sentCode(mobile) + "\"}"))
                .getJSONObject("data").getString("token");
        // The privacy consent, the token and the last-use time are all written, so the app starts
        // as a returning, signed-in user rather than at its login or consent steps.
        PreferenceManager.getInstance().getUserPreferences().setAgreePrivacyAgreement(true);
        PreferenceManager.getInstance().getUserPreferences().saveUserToken(token);
        PreferenceManager.getInstance().getUserPreferences().setLastTime(System.currentTimeMillis());
    }

    // Enum.valueOf needs a Class typed as an enum, which the runtime-known field type can't supply
    // without this raw cast.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        // An IllegalArgumentException results if the enum has no constant of that name.
        return Enum.valueOf((Class) type, name);
    }

    /** A request straight to the stand-in as the signed-in user; returns the reply. */
    private String call(String path, String body) throws Exception {
        // The path is appended to the server's base URL, and a null body makes the request a GET.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod(body == null ? "GET" : "POST");
        // Before sign-in the token is null, so an empty header is sent instead.
        conn.setRequestProperty("Authorization", token == null ? "" : token);
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException when the HTTP status is an error, so only replies
        // the server answers normally reach the caller; API-level failures such as 401 come back
        // inside the JSON body.
        try (java.io.InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The main screen from the latest meTab; backToMeTab resumes it.
    private ActivityController<MainActivity> main;
    // Every controller opened in a test, in order of opening, so closeScreens can destroy them in
    // reverse.
    private final List<ActivityController<? extends Activity>> screens = new java.util.ArrayList<>();

    /**
     * Closes the screens a test left open: a late answer would otherwise lay out one of them
     * (a frame on the main looper) while the next test is being set up, without an application.
     */
    @After
    public void closeScreens() {
        // Later screens are destroyed first. Screens a test already destroyed itself, as the
        // family VIP test does, are skipped, since destroying twice is not allowed.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).destroy();
            }
        }
        // Runs whatever destroying posted to the main looper, so none of it spills into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }
    // Package-visible and static, like touch and find; tap and touch both wait until 600 ms have
    // passed since this value, which is kept in real wall-clock time.
    static long lastTap; // the app's tap guard is static: its last accepted tap may be the previous test's

    /** The main screen on the Me tab, its user's record shown. */
    private Activity meTab() {
        // Position "3", passed as a string extra, opens the Me tab.
        Intent intent = new Intent(app, MainActivity.class).putExtra(RouterConstant.RouterMainActivity.TAB_POSITION, "3");
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        screens.add(main);
        // Waits for both the nickname row and the app-wide user record, because tests read either
        // one right after this returns.
        waitFor(() -> !find(main.get().getWindow().getDecorView(), "用户" + mobile.substring(7)).isEmpty()
                && mobile.equals(CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile()));
        return main.get();
    }

    /** Back on the Me tab from a screen it opened: the main screen resumes. */
    private void backToMeTab() {
        // Going through onPause and onResume makes the main screen do its on-resume work again,
        // which is how changes made on other screens come back to the Me tab.
        main.pause().resume();
    }

    /** The view, which a finger can hit: shown and of a size. */
    private static <V extends View> V shown(V view) {
        // A zero width or height means the view was never laid out, so a touch aimed at it would
        // land nowhere.
        assertTrue(view + " not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** Taps the view, waiting out the app's 500 ms tap guard in real time first. */
    private void tap(View view) {
        // The 600 ms gap clears the app's 500 ms guard with a margin, measured against lastTap
        // from either this or touch.
        waitFor(() -> System.currentTimeMillis() - lastTap > 600);
        // performClick calls the click listener directly, skipping hit testing, so the view is not
        // checked for its size or for being covered.
        view.performClick();
        lastTap = System.currentTimeMillis();
        // Runs the work the click posted, such as startActivity or a toast, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does: at its centre, through its window, which hands the touch to
     * whatever is drawn there; the view must be shown with a finger's size (40 dp) first.
     */
    static void touch(View view) {
        waitFor(() -> System.currentTimeMillis() - lastTap > 600);
        // 40 dp in pixels, e.g. 40 at density 1.0 and 80 at density 2.0; a smaller or hidden view
        // fails the assertion before any event is sent.
        float finger = 40 * view.getResources().getDisplayMetrics().density;
        assertTrue(view + " is not shown with a finger's size: " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() >= finger && view.getHeight() >= finger);
        // Asks any scrolling parent to bring the whole view into the window, and the idle lets
        // that scroll finish before its position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates, e.g. a view at (100, 300) sized 200x120 is hit at (200,
        // 360).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events go to the root view, so the view drawn on top at that point gets the touch,
        // even if it is something other than the argument; the UP comes 60 ms after the DOWN at
        // the same point, which makes a plain tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Controller of the screen openStarted built last. Each opening overwrites it, so a test that
    // needs an earlier one keeps its own reference.
    private ActivityController<? extends Activity> opened;

    /** Touches the view and opens the activity the app starts for it (its controller in opened). */
    private Activity touchToOpen(View view) {
        touch(view);
        return openStarted();
    }

    /** Taps the view and opens the activity the app starts for it (its controller in opened). */
    private Activity tapToOpen(View view) {
        tap(view);
        return openStarted();
    }

    @SuppressWarnings("unchecked")
    private Activity openStarted() {
        // Waits until the app has started an activity, which may happen only after a server reply.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the same start is not opened
        // twice, and a later peek sees only newer starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so an intent without an explicit
            // component would fail with a NullPointerException here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the new screen through create, start and resume with the app's own
            // intent, so it reads its extras as it would when launched.
            opened = Robolectric.buildActivity(type, intent).setup();
            screens.add(opened);
            return opened.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's profile as the stand-in holds it. */
    private JSONObject profile() throws Exception {
        // Reads the profile straight from the server, not from the app's cache, so assertions
        // check what was actually saved.
        return JSON.parseObject(call("/user/user-info/v1/info", null)).getJSONObject("data");
    }

    // The settlement is recorded on the server before the Me tab loads, so the first user read
    // already includes it.
    @Test
    public void theMeTabShowsTheNicknameAndLevel() throws Exception {
        // a settled training of 250 kcal: 250 of the 500 burn points level 2 needs
        call("/user/training/normal-settlement", "{\"productId\":\"2\",\"trainingIncrementData\":{\"totalKcal\":250,\"totalTime\":600}}");
        Activity me = meTab();
        assertEquals(1, find(me.getWindow().getDecorView(), "用户" + mobile.substring(7)).size());
        // 250 of 500 points gives the progress bar 50, which relies on a bar maximum of 100.
        assertEquals(50, ((ProgressBar) me.findViewById(R.id.progressBar)).getProgress());
        // the record is the app's current user too
        assertEquals(mobile, CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile());
        // The level stays 1, since 250 points fall short of the 500 that level 2 needs.
        assertEquals(1, CommonApp.instance.getUserInfoBean().getUserLevelDataDTO().getLevel());
    }

    // The nickname is checked in three places: the info screen, the server's profile, and the Me
    // tab after it resumes.
    @Test
    public void aNicknameChangedOnTheInfoScreenIsHeldAndShownOnTheMeTab() throws Exception {
        Activity me = meTab();
        Activity info = tapToOpen(me.findViewById(R.id.llNickName));
        assertEquals("用户" + mobile.substring(7), ((TextView) info.findViewById(R.id.set_name_tv)).getText().toString());

        // a name with a sensitive word is refused
        rename(info, "客服小王");
        // The toast appears only after the server refuses the name, so the test waits for it
        // before reading it.
        waitFor(() -> "昵称涉及敏感词汇，无法保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称涉及敏感词汇，无法保存", ShadowToast.getTextOfLatestToast());
        // The refused name must leave the server's record as it was.
        assertEquals("用户" + mobile.substring(7), profile().getJSONObject("userBasicDataDTO").getString("nickname"));

        rename(info, "晨跑的小王");
        // The info screen shows the new name only once the save is answered.
        waitFor(() -> "晨跑的小王".contentEquals(((TextView) info.findViewById(R.id.set_name_tv)).getText()));
        assertEquals("晨跑的小王", ((TextView) info.findViewById(R.id.set_name_tv)).getText().toString());
        assertEquals("晨跑的小王", profile().getJSONObject("userBasicDataDTO").getString("nickname"));

        // The Me tab picks up the new name only when it resumes.
        backToMeTab();
        waitFor(() -> !find(me.getWindow().getDecorView(), "晨跑的小王").isEmpty());
        assertEquals(1, find(me.getWindow().getDecorView(), "晨跑的小王").size());
    }

    /** Opens the name dialog of the info screen, types the name and confirms it. */
    private void rename(Activity info, String name) {
        // The dialog opened by this touch is taken as the latest dialog, and its field and confirm
        // button are looked up inside it.
        touch(info.findViewById(R.id.set_name_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.alterEt)).setText(name);
        touch(dialog.findViewById(R.id.affirmTv));
    }

    // Opening the message list marks the message read, which is checked on the server's unread
    // count and on the badge.
    @Test
    public void theMessageIsReadFromTheMeTab() throws Exception {
        Activity me = meTab();
        waitFor(() -> me.findViewById(R.id.tvMsgNum).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tvMsgNum).getVisibility());

        Activity messages = tapToOpen(me.findViewById(R.id.ivMsg));
        assertEquals(MessageActivity.class, messages.getClass());
        // the list holds the message, read now (the month header first)
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter();
        // Two entries: the month header at index 0, then the single message.
        waitFor(() -> list.getData().size() == 2);
        MessageBean message = (MessageBean) list.getData().get(1);
        assertEquals("欢迎加入", message.getTitle());
        // isRead gives 1 for a message marked read.
        assertEquals(1, message.isRead());
        assertEquals("0", JSON.parseObject(call("/message/message/userMessageAssociated/getUnReadNum", null)).getString("data"));

        backToMeTab();
        waitFor(() -> me.findViewById(R.id.tvMsgNum).getVisibility() != View.VISIBLE);
        // The badge is hidden with INVISIBLE, not GONE, once nothing is unread.
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tvMsgNum).getVisibility());
    }

    // A refresh started while a load-more is still pending must end on the first page alone, not
    // with the second page appended.
    @Test
    public void aRefreshDuringALoadMoreShowsTheFirstPage() throws Exception {
        Activity messages = tapToOpen(meTab().findViewById(R.id.ivMsg));
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> list.getData().size() == 2);
        MessageViewModel model = ((MessageActivity) messages).getMViewModel();
        // total is private; setting it to 20 makes the model believe more entries exist than the
        // one message shown, so loadMoreMessages sends a second-page request.
        Field total = MessageViewModel.class.getDeclaredField("total");
        total.setAccessible(true);
        total.set(model, 20); // as if the server held a second page
        // The value currently shown; the wait below ends once the model publishes a different
        // object.
        Object shown = model.getMessageList().getValue();
        model.loadMoreMessages();
        model.refreshMessages(); // pulled before the second page has come
        waitFor(() -> model.getMessageList().getValue() != shown);
        // Two entries, the header and the one message, show that only the first page is in the
        // list.
        assertEquals(2, list.getData().size());
    }

    // Native graphics make drawing produce real pixels, which the medal header check below reads.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the medal header's words are looked at as drawn
    public void theGrowthAndMedalScreensShowTheLevelsAndMedals() {
        Activity me = meTab();
        // the growth screen: the levels, the user's level's privileges, the tasks
        Activity growth = tapToOpen(me.findViewById(R.id.clMyGrowth));
        assertEquals(MyGrowthActivity.class, growth.getClass());
        ViewPager levels = growth.findViewById(R.id.viewPager);
        RecyclerView privileges = growth.findViewById(R.id.includeRankPrivilege).findViewById(R.id.recyclerView);
        RecyclerView tasks = growth.findViewById(R.id.includeUpgradeTask).findViewById(R.id.recyclerView);
        // All three lists get their adapters from server replies, so the test waits for all of
        // them before reading any.
        waitFor(() -> levels.getAdapter() != null && privileges.getAdapter() != null && tasks.getAdapter() != null);
        List<BannerBean> levelList = ((LevelAdapter) levels.getAdapter()).getList();
        // Three levels from the server, with level 2 at index 1.
        assertEquals(3, levelList.size());
        assertEquals("LV.2 渐入佳境", levelList.get(1).getName());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) privileges.getAdapter()).getData().size());
        assertEquals("完成一次训练", ((UpgradeTaskBean) ((BaseQuickAdapter<?, ?>) tasks.getAdapter()).getData().get(0)).getTaskName());
        // the rows show the privileges' and the task's names
        View growthScreen = growth.getWindow().getDecorView();
        // Adapters can hold data before rows are drawn, so the visible text is waited on
        // separately.
        waitFor(() -> !find(growthScreen, "等级勋章").isEmpty() && !find(growthScreen, "完成一次训练").isEmpty());
        assertFalse(find(growthScreen, "专属头像框").isEmpty());
        assertFalse(find(growthScreen, "完成一次训练").isEmpty());
        // a privilege opens its details: the levels by name, with what each gives
        Activity details = tapToOpen(shown((View) find(growthScreen, "等级勋章").get(0).getParent().getParent()));
        waitFor(() -> !find(details.getWindow().getDecorView(), "LV.3 运动达人").isEmpty());
        assertFalse(find(details.getWindow().getDecorView(), "LV.1 初出茅庐").isEmpty());
        // Both screens are finished before the medal screen opens from the Me tab, so they don't
        // stack up.
        details.finish();
        growth.finish();

        Activity medals = tapToOpen(me.findViewById(R.id.clMedal));
        assertEquals(MedalActivity.class, medals.getClass());
        // Zero medals lit, since the fresh account has earned none.
        assertEquals("已点亮0枚勋章", ((TextView) medals.findViewById(R.id.tvMedal)).getText().toString());
        // the category's tab lists its medals
        waitFor(() -> medals.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) medals.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) medals.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals("初次训练", ((MedalBean.Record) list.getData().get(0)).getTitle());
        waitFor(() -> !find(medals.getWindow().getDecorView(), "初次训练").isEmpty());
        assertFalse(find(medals.getWindow().getDecorView(), "初次训练").isEmpty());
        // the header's count reads on its ground (the code writes its words white)
        View screen = medals.getWindow().getDecorView();
        // The whole window is drawn into a bitmap the size of the decor view, so pixels can be
        // read at the header's window coordinates.
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        // The image is also saved to target/medal-page.png to be looked at; if the file can't be
        // written, the test fails with an AssertionError.
        try (OutputStream out = new java.io.FileOutputStream(new File("target/medal-page.png"))) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        int[] at = new int[2];
        medals.findViewById(R.id.tvMedal).getLocationInWindow(at);
        // Samples just inside the header text's top-left corner: opaque white there (0xFFFFFFFF)
        // would mean white words on a white ground. The message shows the hex colour read.
        assertTrue(Integer.toHexString(drawn.getPixel(at[0] + 1, at[1] + 1)), drawn.getPixel(at[0] + 1, at[1] + 1) != 0xFFFFFFFF);
    }

    // A fresh account has no family, so the family screen shows the family VIP offer; the settings
    // then lead to the account and about screens.
    @Test
    public void theFamilyAccountAndAboutScreensShowTheUsersData() {
        Activity me = meTab();
        Activity family = tapToOpen(me.findViewById(R.id.includedFamily));
        assertEquals(FamilyMemberActivity.class, family.getClass());
        // no family yet (the record has none): the family VIP offer with its products
        RecyclerView products = family.findViewById(R.id.rvVip);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertEquals("家庭年卡", ((Product) ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().get(0)).getName());
        // listed on the screen, and chosen by a tap: its description shown
        // (the page is built again once the user's family state is read: its views then)
        waitFor(() -> {
            // The list is looked up again on each poll, because the page may be built again with a
            // new RecyclerView after the family state is read.
            RecyclerView list = family.findViewById(R.id.rvVip);
            return list.isAttachedToWindow() && !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(0) != null;
        });
        RecyclerView shownList = family.findViewById(R.id.rvVip);
        assertFalse(find(shownList, "家庭年卡").isEmpty());
        TextView description = family.findViewById(R.id.tvVipDesc);
        // Cleared first, so the assertion after the tap can only pass if the tap itself wrote the
        // description.
        description.setText("");
        tap(shown(shownList.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("最多五位家人共享会员", description.getText().toString());

        Activity settings = tapToOpen(me.findViewById(R.id.ivSetting));
        Activity account = tapToOpen(settings.findViewById(R.id.set_account_rl));
        assertEquals(AccountActivity.class, account.getClass());
        waitFor(() -> ((TextView) account.findViewById(R.id.phone_tv)).getText().length() > 0);
        // The masked number keeps the first three and last four digits, e.g. 13920000000 shows as
        // 139****0000.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), ((TextView) account.findViewById(R.id.phone_tv)).getText().toString());
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.wx_tv)).getText().toString());

        Activity about = tapToOpen(settings.findViewById(R.id.tvAbout));
        assertEquals(AboutActivity.class, about.getClass());
        // The version name shown comes from the test build.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void anAccountWithoutAPhoneNumberOpensTheAccountScreen() {
        Activity me = meTab();
        // Only the app's in-memory record is cleared; the server still holds the number.
        CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().setMobile(""); // an account with no number bound
        Activity settings = tapToOpen(me.findViewById(R.id.ivSetting));
        Activity account = tapToOpen(settings.findViewById(R.id.set_account_rl));
        waitFor(() -> ((TextView) account.findViewById(R.id.wx_tv)).getText().length() > 0);
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.wx_tv)).getText().toString());
        // The account screen has to stay open even though the number is empty.
        assertFalse(account.isFinishing());
    }

    @Test
    public void thePhoneNumberIsChangedAfterATryWithoutCodeAndShownOnTheAccountScreen() throws Exception {
        Activity me = meTab();
        Activity settings = tapToOpen(me.findViewById(R.id.ivSetting));
        Activity account = touchToOpen(settings.findViewById(R.id.set_account_rl));
        waitFor(() -> ((TextView) account.findViewById(R.id.phone_tv)).getText().length() > 0);
        Activity verify = touchToOpen(account.findViewById(R.id.phone_rl));
        assertEquals(VerifyActivity.class, verify.getClass());
        // The hint names the current number, masked the same way as on the account screen.
        assertEquals("请输入原手机号（" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "）",
                ((TextView) verify.findViewById(R.id.origin_phone_tv)).getText().toString());
        // another number is refused; the user's own opens the change of number
        ((EditText) verify.findViewById(R.id.phone_tv)).setText("13800000000");
        touch(verify.findViewById(R.id.verify_tv));
        // A number different from the account's is refused on the screen, without opening the next
        // one.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.phone_tv)).setText(mobile);
        Activity alter = touchToOpen(verify.findViewById(R.id.verify_tv));
        assertEquals(AlterPhoneActivity.class, alter.getClass());

        // a code sent to the new number; the change tried without it first
        String changed = String.valueOf(phone++);
        ((EditText) alter.findViewById(R.id.phone_et)).setText(changed);
        touch(alter.findViewById(R.id.send_code_tv));
        // The code exists only once the server has handled the send request.
        waitFor(() -> server.sentCode(changed) != null);
        touch(alter.findViewById(R.id.alter_tv));
        // Without a code the change is refused with the code hint, before any request is sent.
        assertEquals(app.getString(R.string.code_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) alter.findViewById(R.id.code_et)).setText(server.sentCode(changed));
        touch(alter.findViewById(R.id.alter_tv));
        waitFor(alter::isFinishing);
        // The change screen finishes with result code 520.
        assertEquals(520, shadowOf(alter).getResultCode());
        assertEquals(changed, profile().getJSONObject("userBasicDataDTO").getString("mobile"));

        // the Me tab reads the user again; the account screen shows the new number
        backToMeTab();
        // The Me tab's on-resume read brings the new number into the app-wide record.
        waitFor(() -> changed.equals(CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile()));
        // The settings screen from earlier is still open, so it opens the account screen again.
        Activity again = tapToOpen(settings.findViewById(R.id.set_account_rl));
        waitFor(() -> ((TextView) again.findViewById(R.id.phone_tv)).getText().length() > 0);
        assertEquals(changed.substring(0, 3) + "****" + changed.substring(7), ((TextView) again.findViewById(R.id.phone_tv)).getText().toString());
    }

    @Test
    public void theAccountDeletionDialogAsksAndTheAccountIsDeletedWithTheCodeSentToItsNumber() throws Exception {
        Activity me = meTab();
        Activity settings = tapToOpen(me.findViewById(R.id.ivSetting));
        Activity account = touchToOpen(settings.findViewById(R.id.set_account_rl));
        touch(account.findViewById(R.id.rl_logout));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's decor view is searched for its buttons. After the second touch it is
        // searched again, so this relies on the account screen showing the same dialog instance.
        View panel = ask.getWindow().getDecorView();
        assertEquals(1, find(panel, "确定要注销账号吗？").size());
        // 取消 closes it and opens nothing; 继续注销 opens the deletion screen
        touch(find(panel, "取消").get(0));
        assertFalse(ask.isShowing());
        // Cancelling must not start any screen.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
        touch(account.findViewById(R.id.rl_logout));
        Activity delete = touchToOpen(find(panel, "继续注销").get(0));
        assertEquals(DeleteUserActivity.class, delete.getClass());
        touch(delete.findViewById(R.id.tvSendCode));
        waitFor(() -> server.sentCode(mobile) != null);
        ViewGroup boxes = delete.findViewById(R.id.vcivCode);
        // The loop keeps the last EditText among the code boxes; with none it stays null and
        // setText fails.
        EditText input = null;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            input = boxes.getChildAt(i) instanceof EditText ? (EditText) boxes.getChildAt(i) : input;
        }
        input.setText(server.sentCode(mobile));
        touch(delete.findViewById(R.id.tvComfirm));
        waitFor(delete::isFinishing);
        assertTrue(delete.isFinishing());
        // the stand-in holds the account no more: its token is refused, and the app is back at its login
        assertEquals(401, JSON.parseObject(call("/user/user-info/v1/info", null)).getIntValue("status"));
        // The server keeps no feedback list for the deleted number.
        assertEquals(null, server.records(mobile, "feedback"));
        assertEquals(LoginAutoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMembershipRecordsListTheUsersPaidOrder() throws Exception {
        // Places an order through the server directly, and setPaid below marks the latest order as
        // paid.
        call("/user/member-product/vip-1", "{}"); // a monthly VIP ordered
        server.setPaid(server.lastOrder()); // and paid (the records list paid orders only)
        Activity me = meTab();
        Activity family = tapToOpen(me.findViewById(R.id.includedFamily));
        Activity records = tapToOpen(family.findViewById(R.id.tvRecord));
        assertEquals(VipRecordActivity.class, records.getClass());
        // The record page is a fragment whose view appears later, so recordsShown is polled until
        // it returns a list with data.
        waitFor(() -> recordsShown(records) != null && !recordsShown(records).getData().isEmpty());
        VipRecordBean.Record record = (VipRecordBean.Record) recordsShown(records).getData().get(0);
        // Type text, days and VIP type are compared together so a failure shows all three, e.g. 31
        // days for a monthly order.
        assertEquals(Arrays.asList("购买月度会员", 31, 10), Arrays.asList(record.getOpenType(), record.getDays(), record.getVipType()));
    }

    @Test
    public void theFamilyVipBoughtAndPaidMakesTheUserItsAdminWhoInvitesAMember() throws Exception {
        // WeChat is installed (an app of its package, which the payment dialog looks for)
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        PackageInfo weChatApp = new PackageInfo();
        weChatApp.packageName = weChat.getPackageName();
        // The package has a signature and an activity answering ACTION_MAIN, so it looks installed
        // to package manager queries.
        weChatApp.signatures = new Signature[] {new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(weChatApp);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, new IntentFilter(Intent.ACTION_MAIN));
        Activity me = meTab();
        Activity family = tapToOpen(me.findViewById(R.id.includedFamily));
        // Waits until the product list has a row at position 0, which is the product the purchase
        // uses.
        waitFor(() -> family.findViewById(R.id.rvVip) != null && ((RecyclerView) family.findViewById(R.id.rvVip)).findViewHolderForAdapterPosition(0) != null);
        // the family product (the first, chosen) bought on its screen: agreed, next, WeChat, next
        String before = server.lastOrder();
        View pay = family.findViewById(R.id.payIncludeOne);
        ((CheckBox) pay.findViewById(R.id.checkHintBottom)).setChecked(true);
        tap(shown(pay.findViewById(R.id.llSubmitBottom)));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit) != null);
        Dialog methods = ShadowDialog.getLatestDialog();
        tap(methods.findViewById(R.id.includeWechatRl).findViewById(R.id.rl));
        tap(methods.findViewById(R.id.tvSubmit));
        waitFor(() -> !java.util.Objects.equals(before, server.lastOrder()));
        String order = server.lastOrder();
        // An unpaid order creates no family on the server.
        assertTrue(profile().get("familyInfo") == null); // unpaid: no family
        server.setPaid(order); // the payment, which only its payer makes
        // The family screen is destroyed before the Me tab resumes, so the next opening builds it
        // anew with the user as admin.
        opened.pause().stop().destroy();
        backToMeTab();
        // The family info reaches the app record through the Me tab's on-resume read.
        waitFor(() -> CommonApp.instance.getUserInfoBean().getFamilyInfo() != null);

        // now the family's admin: its page with the invite row, tapped: the invitation to share
        Activity members = tapToOpen(me.findViewById(R.id.includedFamily));
        // The description is filled only after the admin's family data is loaded.
        waitFor(() -> members.findViewById(R.id.tvDesc) != null && ((TextView) members.findViewById(R.id.tvDesc)).length() > 0);
        touch(members.findViewById(R.id.llInvite));
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) members).getSupportFragmentManager();
        // The share dialog is a fragment, not a Dialog, so the fragment manager is searched for
        // it.
        waitFor(() -> fragments.getFragments().stream().anyMatch(f -> f instanceof CommonShareDialogFragment));
        CommonShareDialogFragment share = (CommonShareDialogFragment) fragments.getFragments().stream()
                .filter(f -> f instanceof CommonShareDialogFragment).findFirst().get();
        assertEquals("用户" + mobile.substring(7) + "邀请你成为家庭成员，共享VIP会员", share.getShareTitle());
        // The invitation link carries the order id as the family id; the message shows the link
        // found.
        assertTrue(share.getShareLinkUrl(), share.getShareLinkUrl().contains("family-invite?familyId=" + order));
        share.dismiss();
        // The members screen is destroyed here too, ahead of closeScreens, which then skips it.
        opened.pause().stop().destroy();
    }

    /** The record list of the records screen's record page, once it has its adapter. */
    private static BaseQuickAdapter<?, ?> recordsShown(Activity records) {
        // The first VipRecordFragment that already has a view is used; before any exists, null is
        // returned so the caller keeps waiting.
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (page instanceof VipRecordFragment && page.getView() != null) {
                return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
            }
        }
        return null;
    }

    @Test
    public void aSettingsSwitchLooksAsItIsSetAndIsKept() {
        Activity me = meTab();
        Activity settings = tapToOpen(me.findViewById(R.id.ivSetting));
        CheckBox recommend = settings.findViewById(R.id.cb_recommend);
        // The switch starts checked on a fresh setup.
        assertTrue(recommend.isChecked());
        int on = ((GradientDrawable) recommend.getButtonDrawable().getCurrent()).getColor().getDefaultColor();
        touch(recommend);
        assertFalse(recommend.isChecked());
        // The default passed is the opposite of the expected value, so the assertion fails if
        // nothing was written; the same holds for the false default further down.
        assertFalse(SPUtils.getBooleanValue("sp_setting_recommend", true));
        int off = ((GradientDrawable) recommend.getButtonDrawable().getCurrent()).getColor().getDefaultColor();
        // The two states must be drawn in different colours.
        assertTrue(on != off);
        touch(recommend);
        assertTrue(SPUtils.getBooleanValue("sp_setting_recommend", false));
        // Checking the switch again brings back the first colour exactly.
        assertEquals(on, ((GradientDrawable) recommend.getButtonDrawable().getCurrent()).getColor().getDefaultColor());
    }

    @Test
    public void aCollectedCourseIsRemovedFromTheCollection() throws Exception {
        call("/course/collect", "{\"courseId\":\"course-1\",\"operation\":1}");
        Activity me = meTab();
        Activity collection = tapToOpen(me.findViewById(R.id.includedCollect));
        View screen = collection.getWindow().getDecorView();
        waitFor(() -> !find(screen, "燃脂单车入门").isEmpty());
        // the row's collect mark, then the confirmation's 确定
        tap(shown(((View) find(screen, "燃脂单车入门").get(0).getParent()).findViewById(R.id.ivCollect)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(1, find(confirm.getWindow().getDecorView(), "确认不再收藏？").size());
        touch(find(confirm.getWindow().getDecorView(), "确定").get(0));
        // The row disappears only after the server confirms, so the test waits for it.
        waitFor(() -> find(screen, "燃脂单车入门").isEmpty());
        assertTrue(find(screen, "燃脂单车入门").isEmpty());
        // The server's collection list for the number is empty.
        assertEquals(0, server.records(mobile, "collects").size());
    }

    @Test
    public void addressesAreAddedThroughTheFormEditedAndDeleted() throws Exception {
        Activity me = meTab();
        Activity info = tapToOpen(me.findViewById(R.id.llNickName));
        Activity manage = tapToOpen(info.findViewById(R.id.rl_address));
        // Kept here because opening the form overwrites opened, and the list screen has to be
        // resumed after each form closes.
        ActivityController<? extends Activity> manageController = opened;
        assertEquals(AddressManageActivity.class, manage.getClass());
        waitFor(() -> !find(manage.getWindow().getDecorView(), "添加地址").isEmpty());

        // the empty list's button opens the form; an empty form is refused with its field's hint
        Activity form = tapToOpen(find(manage.getWindow().getDecorView(), "添加地址").get(0));
        assertEquals(AddressAddAndEditActivity.class, form.getClass());
        tap(form.findViewById(R.id.tv_submit));
        // An empty form is refused with the receiver hint first, and the form stays open.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        fillAddress(form, "张三", 0, 0, 1, "建国路88号");
        assertTrue(form.isFinishing());
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());

        // The list reloads only on resume, so it is resumed after each form closes.
        manageController.pause().resume();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        waitFor(() -> addresses(list) == 1);
        form = tapToOpen(manage.findViewById(R.id.tv_submit));
        fillAddress(form, "李四", 2, 1, 1, "科技园1号");
        manageController.pause().resume();
        waitFor(() -> addresses(list) == 2);
        // Page 1 of up to 10 records; new addresses come later in the list, so index 1 is the
        // second one added.
        JSONArray held = JSON.parseObject(call("/user/user-address/v1?current=1&size=10", null)).getJSONObject("data").getJSONArray("records");
        assertEquals(2, held.size());
        // Picker rows 2, 1 and 1 give this province, area and area code.
        assertEquals("广东省", held.getJSONObject(1).getString("province"));
        assertEquals("南山区", held.getJSONObject(1).getString("area"));
        assertEquals("440305", held.getJSONObject(1).getString("areaNo"));

        // the first edited: the form opens with it, its new detail is kept
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Activity edit = tapToOpen(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_receiver)).getText().toString());
        // Rows 0, 0 and 1 show here as province, city and area joined with no separator.
        assertEquals("北京市北京市朝阳区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detailed)).setText("建国路99号");
        tap(edit.findViewById(R.id.tv_submit));
        waitFor(edit::isFinishing);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());

        // the second deleted from its form
        manageController.pause().resume();
        waitFor(() -> addresses(list) == 2);
        // Laid out again after the reload, so a view holder exists for position 1.
        list.layout(0, 0, 1080, 1920);
        Activity second = tapToOpen(list.findViewHolderForAdapterPosition(1).itemView);
        tap(second.findViewById(R.id.return_right_tv));
        // The delete dialog's continue button confirms the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue));
        waitFor(second::isFinishing);
        assertEquals("地址已删除", ShadowToast.getTextOfLatestToast());

        held = JSON.parseObject(call("/user/user-address/v1?current=1&size=10", null)).getJSONObject("data").getJSONArray("records");
        assertEquals(1, held.size());
        // The remaining address holds the edited detail, so the edit was saved.
        assertEquals("建国路99号", held.getJSONObject(0).getString("address"));
        manageController.pause().resume();
        waitFor(() -> addresses(list) == 1);
        assertEquals(1, addresses(list));
    }

    // Number of entries in the adapter's data, which need not match the rows laid out.
    private static int addresses(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Fills the address form, picks the area by its rows in the area picker and saves it. */
    @SuppressWarnings("unchecked")
    private void fillAddress(Activity form, String name, int province, int city, int area, String detail) {
        ((EditText) form.findViewById(R.id.et_receiver)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        // Opening the area field shows the picker dialog, taken as the latest dialog.
        tap(form.findViewById(R.id.ll_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Province, city and area are picked in that order. Each pick runs the adapter's
        // item-click listener directly with a position, and the idle lets the next level be shown.
        for (int row : new int[] {province, city, area}) {
            // The list and its adapter are looked up again each round, since after each pick they
            // show the next level's rows.
            RecyclerView rows = picker.findViewById(R.id.area_recycler);
            BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) rows.getAdapter();
            adapter.getOnItemClickListener().onItemClick(adapter, rows, row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) form.findViewById(R.id.et_detailed)).setText(detail);
        tap(form.findViewById(R.id.tv_submit));
        // Waits for the save to be answered and the form to finish; an empty receiver or a failed
        // save makes this time out.
        waitFor(form::isFinishing);
    }

    @Test
    public void feedbackReachesTheStandInWithItsAttachment() {
        Activity me = meTab();
        Activity feedback = tapToOpen(me.findViewById(R.id.includedRateUs));
        assertEquals(FeedBackActivity.class, feedback.getClass());
        tap(feedback.findViewById(R.id.head_right_ll));
        // An empty problem text is refused with a toast and nothing is sent.
        assertEquals("请输入问题描述！", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_problem)).setText("课程视频加载慢");
        tap(feedback.findViewById(R.id.head_right_ll));
        waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        JSONArray held = server.records(mobile, "feedback");
        assertEquals(1, held.size());
        assertEquals("课程视频加载慢", held.getJSONObject(0).getString("remark"));
        // the logs, put to the stand-in's storage through the upload chain and reported there
        JSONArray attachments = held.getJSONObject(0).getJSONArray("attachments");
        assertEquals(1, attachments.size());
        String url = attachments.getJSONObject(0).getString("path");
        // The attachment's path points at a file the server received, with content.
        assertTrue(server.uploaded(url).length > 0);
        // The upload record on the server holds the same URL that the feedback kept.
        assertEquals(url, server.records(mobile, "uploads").getJSONObject(0).getString("url"));
    }

    @Test
    public void theAppRatingAsksTheStandInsQuestionsAndKeepsTheAnswers() {
        Activity me = meTab();
        Activity grade = tapToOpen(me.findViewById(R.id.includedHelp));
        assertEquals(GradeActivity.class, grade.getClass());
        TextView pageTitle = grade.findViewById(R.id.tvPageTitle);
        waitFor(() -> !find(grade.getWindow().getDecorView(), "您对课程内容满意吗？").isEmpty());
        assertEquals("请您评价(1/2)", pageTitle.getText().toString());
        // With 4 stars at the start, exactly one label of that level is shown.
        assertEquals(1, find(grade.getWindow().getDecorView(), "满意").size()); // the level of the 4 stars it starts with

        tap(grade.findViewById(R.id.tvSubmit)); // 确定: the next question
        waitFor(() -> !find(grade.getWindow().getDecorView(), "您对设备连接满意吗？").isEmpty());
        assertEquals("请您评价(2/2)", pageTitle.getText().toString());
        tap(grade.findViewById(R.id.tvSubmit)); // 提交
        // Submitting the second answer makes the server record one comment holding both answers.
        waitFor(() -> server.records(mobile, "appComments").size() == 1);
        JSONArray answers = server.records(mobile, "appComments").getJSONObject(0).getJSONArray("appCommentVOs");
        assertEquals(2, answers.size());
        // The answers come in question order, with types 1 and 2.
        assertEquals(1, answers.getJSONObject(0).getIntValue("type"));
        assertEquals(2, answers.getJSONObject(1).getIntValue("type"));
        assertEquals(4, answers.getJSONObject(1).getIntValue("level"));
        // every answer 4 stars or more: the thanks page that leads to the app store
        waitFor(() -> "非常感谢您的评价".contentEquals(pageTitle.getText()));
        assertEquals("非常感谢您的评价", pageTitle.getText().toString());
    }

    @Test
    public void aFingerSlidingBackOverTheStarsLeavesTheLabelsTheLastStarAsksFor() {
        Activity grade = tapToOpen(meTab().findViewById(R.id.includedHelp));
        View stars = grade.findViewById(R.id.dtRatingBar);
        RecyclerView labels = grade.findViewById(R.id.recyclerView);
        // the first question shown, 4 stars to start with: no labels
        waitFor(() -> !find(grade.getWindow().getDecorView(), "您对课程内容满意吗？").isEmpty() && labels.getHeight() == 0);
        // Each star takes a fifth of the bar's width, e.g. 500 px wide gives slot 100, with the
        // 2nd star's centre at x 150 and the 5th's at 450.
        float slot = stars.getWidth() / 5f, y = stars.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Events go to the bar directly, without a window hit test, at half the bar's height.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slot * 1.5f, y, 0)); // 2 stars
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, slot * 1.5f, y, 0));
        waitFor(() -> labels.getHeight() > 0);
        int open = labels.getHeight();
        assertTrue(open > 0);
        // down on the 5th star, the finger slides back to the 2nd in the same frame, the labels closing
        now = SystemClock.uptimeMillis();
        // DOWN on the 5th star and MOVE to the 2nd come 16 ms apart, within one frame, and the UP
        // lands on the 2nd star as well.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slot * 4.5f, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_MOVE, slot * 1.5f, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, slot * 1.5f, y, 0));
        // The labels end at the same height as after a plain 2-star tap.
        waitFor(() -> labels.getHeight() == open);
        assertEquals(open, labels.getHeight());
    }

    /** The visible text views under the root that show exactly this text. */
    static List<TextView> find(View root, String text) {
        // A matching TextView is added, and otherwise its children are searched, so views nested
        // inside a match are not searched.
        List<TextView> found = new ArrayList<>();
        // The match is on the exact whole text, and hidden views, or views with a hidden parent,
        // are left out.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    // Polls a condition for up to 10 s of real time; it returns quietly on timeout, so the
    // caller's next assertion reports the failure.
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Moves the main looper's clock on by 10 ms each round, so delayed messages come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // delayed work (refresh animations) comes due
            try {
                // The real 10 ms sleep gives the server's reply time to arrive, while the looper
                // moves on.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs the work the last change posted, so the caller sees a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
